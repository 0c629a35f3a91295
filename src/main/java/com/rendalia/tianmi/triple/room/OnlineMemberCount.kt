/*
 * Reports the online-member total as the current size of TpCenter.onlineMemberState.list.
 */
package com.rendalia.tianmi.triple.room

object OnlineMemberCount : ()->Int {

    override fun invoke(): Int {
        return TpCenter.onlineMemberState.list.size
    }
}
