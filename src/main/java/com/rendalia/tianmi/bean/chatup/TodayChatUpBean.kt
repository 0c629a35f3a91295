/*
 * Holds today's free chat-up count and a show flag, both nullable.
 */
package com.rendalia.tianmi.bean.chatup

data class TodayChatUpBean(
    val freeChatUpCount:Int?,
    val isShow:Int?,
)
