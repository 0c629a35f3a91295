package com.rendalia.tianmi.bean.consumption.pay

/**
 * An Alipay order: type "h5" pays through the web page in [body], any other type hands [body] to
 * the SDK as the order string.
 */
data class AliPayOrderInfo(
    val type: String? = null,
    val body: String = "",
)
