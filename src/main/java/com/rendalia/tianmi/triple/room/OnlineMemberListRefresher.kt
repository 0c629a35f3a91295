/*
 * Requests the online member list for TpCenter.onlineRoomId, passing false as the first argument.
 */
package com.rendalia.tianmi.triple.room

object OnlineMemberListRefresher : () -> Unit {

	override fun invoke() {
		TpCenter.requestOnlineList(false, TpCenter.onlineRoomId)
	}
}
