package com.rendalia.tianmi.bean

/**
 * A bet button; [id] is sent as the button id of the bet.
 */
data class GameMiningBuyItemInfo(
    val id: Int = 0,
    val betAmount: Int = 0,
)
