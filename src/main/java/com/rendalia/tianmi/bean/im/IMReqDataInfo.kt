package com.rendalia.tianmi.bean.im

/**
 * The data of a command message: the sender and the extras (e.g. "action").
 */
data class IMReqDataInfo(
    var user: IMReqUserInfo? = null,
    var extras: Map<String, String>? = null,
)
