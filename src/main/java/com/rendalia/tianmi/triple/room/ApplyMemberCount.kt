/*
 * Reports the apply-member total as the current size of TpCenter.applyMemberState.list.
 */
package com.rendalia.tianmi.triple.room

object ApplyMemberCount : ()->Int {

    override fun invoke(): Int {
        return TpCenter.applyMemberState.list.size
    }
}
