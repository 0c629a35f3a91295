package com.rendalia.tianmi.bean

/**
 * A chat-up card queued in the top float view; it stays on screen for [remindShowTime] ms.
 */
data class ChatUpV3CardInfo(
    val memberId: Int? = null,
    val profilePicture: String? = null,
    val remindShowTime: Long = 0L,
)
