package com.rendalia.tianmi.bean.game

/**
 * A row of the game's weekly ranking: the player, the prize value won and its description.
 */
data class GameWeekBean(
    val nickName: String? = null,
    val profilePicture: String? = null,
    val prizeValue: Int? = null,
    val desc: String? = null,
)
