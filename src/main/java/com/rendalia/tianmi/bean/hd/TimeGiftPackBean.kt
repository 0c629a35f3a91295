/*
 * Holds one time-limited gift pack's id, preview images, expiry time, price, payment mode and seen
 * flag.
 */
package com.rendalia.tianmi.bean.hd

data class TimeGiftPackBean(
    val giftPackId: Long,
    val previewUrl: String,
    val previewIcon: String,
    val expireTime: Long,
    val giftPackPrice: Double,
    val wxPayType: Int,  //1=赠送keycoin 2=直接微信支付 3=keycoin支付
    val isNewGiftPack: Int = 0  //1=未看 0=已看
)
