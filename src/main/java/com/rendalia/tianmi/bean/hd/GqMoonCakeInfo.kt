package com.rendalia.tianmi.bean.hd

/**
 * A reward box opened at [balloonCount] balloons; boxStatus 1 可领取, 2 已领取, else not reached.
 */
data class GqMoonCakeInfo(
    val boxId: Int = 0,
    val giftDescIcon: String? = null,
    val balloonCount: Int? = null,
    val boxStatus: Int? = null,
)
