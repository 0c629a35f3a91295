package com.rendalia.tianmi.bean

/**
 * The wheel: its six prizes and the draws left.
 */
data class BestFriendsZpInfo(
    val lotteryNumber: Int = 0,
    val awardPoolList: List<BestFriendsZpItemInfo> = emptyList(),
)
