package com.rendalia.tianmi.bean

/**
 * One of the user's own past draws; [time] in ms.
 */
data class SelfMiningPlayHistoryInfo(
    val awardMsg: String? = null,
    val time: Long = 0L,
)
