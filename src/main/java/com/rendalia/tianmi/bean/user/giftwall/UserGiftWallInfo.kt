package com.rendalia.tianmi.bean.user.giftwall

/**
 * giftList may still be null despite the empty-list default, so callers must handle null.
 */
data class UserGiftWallInfo(
    val giftGetTotalCount: Int,//收到礼物总数,
    val giftTotalCount: Int,//礼物总数
    val giftList: List<GiftWallItemInfo>? = ArrayList()//礼物 列表
)
