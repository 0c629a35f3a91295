package com.rendalia.tianmi.bean

/**
 * The wheel: its six prizes, the draws left and the rule text.
 */
data class BestFriendsZpInfo(
    val lotteryNumber: Int = 0,
    val awardPoolList: List<BestFriendsZpItemInfo> = emptyList(),
    val ruleContent: String? = null, //规则说明
)
