package com.rendalia.tianmi.bean.consumption.pay

/**
 * A WeChat pay order: the app pay request fields, or the mini program (user name and path) that
 * pays it.
 */
data class WXPayEntry(
    val openAppId: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
    val reqUserName: String? = null, //小程序原始id
    val reqPath: String? = null, //小程序页面
    val totalPath: String? = null, //小程序页面及参数
)
