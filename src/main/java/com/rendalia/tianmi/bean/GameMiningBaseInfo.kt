package com.rendalia.tianmi.bean

/**
 * 挖矿游戏配置: the eight prizes, the three bet buttons and the game's chat room.
 */
data class GameMiningBaseInfo(
    val activityRuleUrl: String? = null,
    val zhadanUrl: String? = null, //下注按钮图片
    val awardList: List<GameMiningItemInfo> = emptyList(),
    val buttonList: List<GameMiningBuyItemInfo> = emptyList(),
    val gameWKRoomId: String? = null,
)
