package com.rendalia.tianmi.bean.t1v1

/**
 * When (in ms from now) the next super invite may be pushed; null uses the configured interval.
 */
data class T1v1BoySuperInviteInfo(
    val nextPushTime: Long? = null,
)
