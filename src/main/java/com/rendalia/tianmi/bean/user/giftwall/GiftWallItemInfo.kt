/*
 * Describes one gift on a gift wall; the last four fields may be null.
 */
package com.rendalia.tianmi.bean.user.giftwall

data class GiftWallItemInfo(
    val giftId: Int,
    val giftIcon: String,
    val giftPrice: Int,
    val giftName: String,
    val giftGetCount: Int,
    val isSend: Int?,
    val getFrom: String?,
    val nobleLevel: Int?,
    val giftType: Int?
)
