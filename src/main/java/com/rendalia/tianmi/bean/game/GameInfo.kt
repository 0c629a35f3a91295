package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.bean.gift.GiftListBean

/**
 * The wheel/egg game: its prizes and draw buttons.
 */
data class GameInfo(
    val giftList: List<GiftListBean> = emptyList(),
    val buttonList: List<GameButtonInfo> = emptyList(),
    val activityRuleUrl: String? = null,
)
