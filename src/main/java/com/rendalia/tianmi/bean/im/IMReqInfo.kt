package com.rendalia.tianmi.bean.im

/**
 * A command message: {"method": ..., "data": {...}}, plus the member it is meant for.
 */
data class IMReqInfo(
    var method: String? = null,
    var data: IMReqDataInfo? = null,
    var targetId: String? = null,
)
