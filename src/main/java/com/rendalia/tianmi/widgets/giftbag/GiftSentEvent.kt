package com.rendalia.tianmi.widgets.giftbag

import com.rendalia.tianmi.bean.gift.GiftListBean

/**
 * A tap on the send button of a gift panel: isBag 1 for a backpack gift, amount the count chosen,
 * refer the screen the panel belongs to.
 */
data class GiftSentEvent(
    val isBag: Int,
    val gift: GiftListBean,
    val amount: Int,
    val refer: Int
)
