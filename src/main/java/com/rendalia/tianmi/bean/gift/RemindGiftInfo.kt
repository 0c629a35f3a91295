package com.rendalia.tianmi.bean.gift

/**
 * A gift suggested on a remind-gift card; animate 1 makes it pulse.
 */
data class RemindGiftInfo(
    val giftId: Int = 0,
    val giftName: String? = null,
    val giftImgUrl: String? = null,
    val giftPrice: Int = 0,
    val animate: Int = 0,
)
