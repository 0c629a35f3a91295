package com.rendalia.tianmi.bean.rank

/**
 * A ranking type tab (魅力榜, 财富榜...), its rules text and its time ranges.
 */
data class RankTypeInfo(
    val rankingId: Int = 0,
    val rankingTitle: String? = null,
    val rankingRemark: String? = null,
    val rankingRangeList: List<RankChildInfo>? = null,
)
