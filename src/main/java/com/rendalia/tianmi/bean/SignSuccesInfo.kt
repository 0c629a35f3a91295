package com.rendalia.tianmi.bean

/**
 * The reward of a successful sign-in.
 */
data class SignSuccesInfo(
    val giftImg: String? = null,
    val giftName: String? = null,
    val continuationSignDays: Int? = null,
)
