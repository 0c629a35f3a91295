package com.rendalia.tianmi.bean.task

/**
 * A reward of a task: [giftCount] of [giftName].
 */
data class ReceiveRewardBean(
    val giftName: String? = null,
    val giftCount: Int = 0,
)
