package com.rendalia.tianmi.bean.rank

/**
 * A user of a ranking; [charmDifference] is the distance to the one above, [awardGift] the
 * reward text of the place.
 */
data class RankUserInfo(
    val memberId: Int = 0,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val headframeUrl: String? = null,
    val backgroundUrl: String? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val vipFlag: Int? = null,
    val nobleLevel: Int? = null,
    val memberLevel: Int = 0,
    val awardGift: String? = null,
    val charmDifference: String? = null,
)
