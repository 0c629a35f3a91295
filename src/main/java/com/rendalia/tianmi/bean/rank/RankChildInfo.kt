package com.rendalia.tianmi.bean.rank

/**
 * A time range tab of a ranking type (日榜, 周榜...).
 */
data class RankChildInfo(
    val rankingId: Int = 0,
    val rankingTitle: String? = null,
)
