package com.rendalia.tianmi.bean.hd

/**
 * The event page of a couple: both users, the balloons spent today, the reward boxes and the
 * ranking tabs.
 */
data class GqDetailInfo(
    val dbUuid: String? = null,
    val boyProfilePicture: String? = null,
    val boyNickName: String? = null,
    val girlProfilePicture: String? = null,
    val girlNickName: String? = null,
    val balloonCount: Int? = null,
    val moonCakeBags: List<GqMoonCakeInfo>? = null,
    val rankDateList: List<GqRankDateInfo>? = null,
)
