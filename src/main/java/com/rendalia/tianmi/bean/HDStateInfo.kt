package com.rendalia.tianmi.bean

/**
 * State of the love home (小窝) entrance between two users; isShow 1 shows its banner.
 */
data class HDStateInfo(
    val isShow: Int = 0,
    val homeUuid: String? = null,
)
