/*
 * Immutable record of one online member in a room, holding profile, level and room-role fields;
 * only isHost and micIndex may be null.
 */
package com.rendalia.tianmi.bean.tproom

data class TpRoomOnlineMemberInfo (
    val inviteEnable: Int,
    val memberId: Int,
    val nickName: String,
    val gender: Int,
    val profilePicture: String,
    val age: Int,
    val roomNo: Int,
    val realPersonStatus: Int,
    val memberLevel: Int,
    val financeLevel: Int,
    val vipFlag: Int,
    val headframeUrl: String,
    val familyFlag: Int,
    val roomRole: Int,
    val isHost: Int?,
    val micIndex: String?
)
