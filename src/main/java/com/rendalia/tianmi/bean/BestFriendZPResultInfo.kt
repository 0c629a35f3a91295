package com.rendalia.tianmi.bean

/**
 * Draw result of the best friend wheel; [awardId] matches a BestFriendsZpItemInfo of the pool.
 */
data class BestFriendZPResultInfo(
    val awardId: Int = 0,
    val awardMessage: String? = null,
)
