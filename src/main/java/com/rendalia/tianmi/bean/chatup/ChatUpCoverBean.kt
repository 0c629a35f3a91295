package com.rendalia.tianmi.bean.chatup

/**
 * A cover for the chat-up card; coverType 1 is a video. [checkStatus] marks the chosen one.
 */
data class ChatUpCoverBean(
    val coverUrl: String? = null,
    val coverType: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    var checkStatus: Boolean = false,
)
