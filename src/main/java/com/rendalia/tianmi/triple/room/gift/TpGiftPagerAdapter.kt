package com.rendalia.tianmi.triple.room.gift

import com.rendalia.tianmi.widgets.giftbag.GiftPagerAdapter

/**
 * The gift pages of a voice room: the same pages as the gift panel's.
 */
typealias TpGiftPagerAdapter = GiftPagerAdapter
