package com.rendalia.tianmi.bean.noble

/**
 * A page of the user's equipment of one type.
 */
data class NobleBagDetailsBean(
    val content: List<NobleBagContentBean>? = null,
)
