package com.rendalia.tianmi.bean

/**
 * The ranking list plus the signed-in user's own place in it.
 */
data class BestFriendsRankListInfo(
    val profilePicture: String? = null,
    val nickName: String? = null,
    val signNumber: String? = null,
    val ranking: String? = null,
    val rankingList: List<BestFriendRankInfo>? = null,
)
