/*
 * Gives the number of ids in the kicked-member list.
 */
package com.rendalia.tianmi.triple.room

object KickedMemberCountProvider : () -> Int {

    override fun invoke(): Int = TpCenter.kickedMemberState.list.size
}
