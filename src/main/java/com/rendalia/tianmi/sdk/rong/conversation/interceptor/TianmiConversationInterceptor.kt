/*
 * Decides from the conversation id and message content whether intercept returns true. Ids up to
 * 100 always return true. Larger ids return true only for command, translucent or transparent
 * messages, and a null message returns false.
 */
package com.rendalia.tianmi.sdk.rong.conversation.interceptor

import com.rendalia.tianmi.main.letter.template.TranslucentMsg
import com.rendalia.tianmi.main.letter.template.TransparentMsg
import com.rendalia.tianmi.sdk.rong.conversation.ConversationInterceptor

import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage

/**
 * 会话拦截器
 */
object TianmiConversationInterceptor : ConversationInterceptor {

    override fun intercept(id: String, message: MessageContent?): Boolean {
        // The id must parse as an Int; a non-numeric id throws NumberFormatException.
        if (id.toInt() <= 100) {
            return true
        }
        return message is CommandMessage ||
            message is TranslucentMsg ||
            message is TransparentMsg
    }
}
