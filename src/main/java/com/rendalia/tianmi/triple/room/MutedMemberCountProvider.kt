/*
 * Gives the number of ids in the muted-member list.
 */
package com.rendalia.tianmi.triple.room

object MutedMemberCountProvider : () -> Int {

    override fun invoke(): Int = TpCenter.mutedMemberState.list.size
}
