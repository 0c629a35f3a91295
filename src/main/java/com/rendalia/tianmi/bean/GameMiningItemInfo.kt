package com.rendalia.tianmi.bean

/**
 * One prize of the mining wheel.
 */
data class GameMiningItemInfo(
    val awardId: Int = 0,
    val awardImageUrl: String? = null,
    val awardMsg: String? = null,
    val awardName: String? = null,
    val multipleImageUrl: String? = null, //倍数动图
)
