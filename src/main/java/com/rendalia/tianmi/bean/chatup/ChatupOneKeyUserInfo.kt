package com.rendalia.tianmi.bean.chatup

/**
 * A user of the one-key chat-up; [selected] marks the ones to greet.
 */
data class ChatupOneKeyUserInfo(
    val memberId: Int? = null,
    val nickName: String? = null,
    val profilePicture: String? = null,
    var selected: Boolean? = null,
)
