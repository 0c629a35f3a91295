package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.bean.gift.GiftListBean

/**
 * 游戏 game ui
 * [gameName] 游戏名字
 */
data class GameMainBean(
    val gameType: Int,
    val gameName: String,
    val pictureUrl: String,
    val gift: GiftListBean?
)
