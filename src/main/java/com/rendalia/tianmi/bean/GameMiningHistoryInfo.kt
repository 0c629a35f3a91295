package com.rendalia.tianmi.bean

/**
 * A past game's winning prize; [appIndex] 0 marks the latest.
 */
data class GameMiningHistoryInfo(
    val awardImg: String? = null,
    val awardName: String? = null,
    val appIndex: Int = 0,
)
