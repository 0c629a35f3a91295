package com.rendalia.tianmi.bean.live

/**
 * A top member of a live room and what the member gave.
 */
data class RoomMemberInfo(
    val memberId: Int? = null,
    val profilePicture: String? = null,
    val headframeUrl: String? = null,
    val giveAmount: Int = 0,
)
