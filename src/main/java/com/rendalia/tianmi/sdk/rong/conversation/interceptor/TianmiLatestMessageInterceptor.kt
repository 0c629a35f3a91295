/*
 * Marks a message content as intercepted when it is a user info card, RemindGiftMessage,
 * Remind1v1Message, command or unknown message. Every other content type returns false.
 */
package com.rendalia.tianmi.sdk.rong.conversation.interceptor

import com.rendalia.tianmi.main.letter.template.Remind1v1Message
import com.rendalia.tianmi.main.letter.template.RemindGiftMessage
import com.rendalia.tianmi.main.letter.template.UserInfoCardMessage
import com.rendalia.tianmi.sdk.rong.conversation.LatestMessageInterceptor

import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UnknownMessage
import io.rong.message.CommandMessage

object TianmiLatestMessageInterceptor : LatestMessageInterceptor {

    /**
     * The is checks also match subclasses of these five types.
     */
    override fun intercept(messageContent: MessageContent): Boolean {
        return messageContent is UserInfoCardMessage ||
                messageContent is RemindGiftMessage ||
                messageContent is Remind1v1Message ||
                messageContent is CommandMessage ||
                messageContent is UnknownMessage
    }
}
