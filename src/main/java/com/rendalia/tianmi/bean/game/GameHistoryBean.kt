package com.rendalia.tianmi.bean.game

/**
 * A past draw of the user; [time] in ms.
 */
data class GameHistoryBean(
    val titleName: String? = null,
    val time: Long = 0L,
    val giftIcon: String? = null,
    val giftCount: Int = 0,
)
