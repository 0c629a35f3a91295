package com.rendalia.tianmi.bean

/**
 * A game's draw: one or two winning award ids; empty while the draw is not done.
 */
data class GameResultInfo(
    val awardIds: List<Int>? = null,
    val lastRecordId: Int? = null,
    val awardResultMessage: String? = null,
)
