package com.rendalia.tianmi.bean.wallet

import java.io.Serializable

/**
 * An exchange product: [diamondNum] diamonds for [price] (the balance text it costs); [id] is the
 * exchangeId of the exchange request.
 */
data class ExchangeProductBean(
    val id: Int = 0,
    val diamondNum: Int = 0,
    val price: String? = null,
) : Serializable
