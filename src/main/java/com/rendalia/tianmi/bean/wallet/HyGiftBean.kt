package com.rendalia.tianmi.bean.wallet

/**
 * A limited-time recharge gift (会员礼包): its title (html) and when it ends ([hyGiftTime], ms).
 */
data class HyGiftBean(
    val hyGiftTitle: String = "",
    val hyGiftTime: Long = 0L,
)
