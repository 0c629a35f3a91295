package com.rendalia.tianmi.bean.live

/**
 * A user of a room's contribution ranking and what the user gave ([giveAmount]).
 */
data class RoomContributionUserBean(
    val memberId: Int = 0,
    val nickName: String = "",
    val profilePicture: String? = null,
    val headframeUrl: String? = null,
    val vipFlag: Int = 0,
    val gender: Int = 0,
    val age: Int = 0,
    val memberLevel: Int = 0,
    val financeLevel: Int = 0,
    val giveAmount: Int = 0,
)
