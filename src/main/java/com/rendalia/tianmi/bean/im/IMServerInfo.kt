package com.rendalia.tianmi.bean.im

/**
 * The body sent to the server's IM relay: the message as JSON text under "content".
 */
data class IMServerInfo(
    val content: String = "",
)
