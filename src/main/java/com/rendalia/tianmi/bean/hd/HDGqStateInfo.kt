package com.rendalia.tianmi.bean.hd

/**
 * Whether an event's (国庆, 双11, 集卡) entrance shows in a conversation; isShow 1 shows it.
 */
data class HDGqStateInfo(
    val isShow: Int = 0,
)
