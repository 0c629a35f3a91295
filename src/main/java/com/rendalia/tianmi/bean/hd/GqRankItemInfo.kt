package com.rendalia.tianmi.bean.hd

/**
 * A row of the event ranking; [rankingPos] is the user's own place as text.
 */
data class GqRankItemInfo(
    val rank: Int = 0,
    val rankingPos: String? = null,
    val profilePicture: String? = null,
    val nickName: String? = null,
    val points: String? = null,
    val pointsRemark: String? = null,
    val awardContent: String? = null,
)
