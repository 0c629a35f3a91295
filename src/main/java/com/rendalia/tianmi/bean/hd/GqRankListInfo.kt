package com.rendalia.tianmi.bean.hd

/**
 * The event ranking and the user's own row.
 */
data class GqRankListInfo(
    val dbList: List<GqRankItemInfo>? = null,
    val meDbInfo: GqRankItemInfo? = null,
)
