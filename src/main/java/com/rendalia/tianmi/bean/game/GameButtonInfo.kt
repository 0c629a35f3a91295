package com.rendalia.tianmi.bean.game

/**
 * A draw button of the wheel/egg game; [id] is sent as the draw id.
 */
data class GameButtonInfo(
    val id: Int = 0,
    val text: String? = null,
    val subText: String? = null,
)
