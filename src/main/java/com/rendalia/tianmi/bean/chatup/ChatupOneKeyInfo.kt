package com.rendalia.tianmi.bean.chatup

/**
 * A batch of users for the one-key chat-up; [anchorNumber] is how many are left after it.
 */
data class ChatupOneKeyInfo(
    val anchorNumber: Int? = null,
    val memberList: List<ChatupOneKeyUserInfo>? = null,
)
