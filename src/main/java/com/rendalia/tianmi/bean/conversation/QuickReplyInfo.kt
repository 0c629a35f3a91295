package com.rendalia.tianmi.bean.conversation

/**
 * A quick reply offered in a private chat.
 */
data class QuickReplyInfo(
    val content: String? = null,
)
