package com.rendalia.tianmi.bean

/**
 * One prize of the wheel; [awardMessage] is only set on a draw result.
 */
data class BestFriendsZpItemInfo(
    val awardId: Int = 0,
    val awardName: String? = null,
    val awardImg: String? = null,
    val awardMessage: String? = null,
)
