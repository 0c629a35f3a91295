/*
 * Pairs a game's name, id and icon with nullable region, rank and platform values, each kept as
 * text plus id.
 */
package com.rendalia.tianmi.bean.triple.gameCard

data class MemberGameCardBean(
    val gameName: String,
    val gameId: Int,
    val gameIcon: String,
    val gameRegion: String?,
    val gameRank: String?,
    val gamePlatform: String?,
    val gameRegionId: Int?,
    val gameRankId: Int?,
    val gamePlatformId: Int?
)
