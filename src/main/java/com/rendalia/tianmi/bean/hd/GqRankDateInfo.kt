package com.rendalia.tianmi.bean.hd

/**
 * A tab of the event ranking.
 */
data class GqRankDateInfo(
    val rankType: Int? = null,
    val text: String? = null,
)
