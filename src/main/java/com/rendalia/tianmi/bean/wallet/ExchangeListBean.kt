package com.rendalia.tianmi.bean.wallet

import java.io.Serializable

/**
 * The exchange products reply: the rate text shown above them and the products.
 */
data class ExchangeListBean(
    val exchangeScale: String? = null, //兑换比例说明
    val productList: List<ExchangeProductBean>? = null,
) : Serializable
