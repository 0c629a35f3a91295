/*
 * Carries one game's name, id and icon with three nullable card lists for rank, region and
 * platform.
 */
package com.rendalia.tianmi.bean.triple

import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean

data class UserGameLevelBean(
    val gameName: String,
    val id: Int,
    val gameIcon: String,
    val gameRankList: List<UserGameCardBean>?,
    val gameRegionList: List<UserGameCardBean>?,
    val gamePlatformList: List<UserGameCardBean>?
)
