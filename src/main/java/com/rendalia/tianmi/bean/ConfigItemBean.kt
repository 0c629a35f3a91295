package com.rendalia.tianmi.bean

/**
 * One switch of the account config: [type] is the key (e.g. "GIFT_EFFECT_V2"), [value] its text.
 */
data class ConfigItemBean(
    val type: String? = null,
    val value: String? = null,
)
