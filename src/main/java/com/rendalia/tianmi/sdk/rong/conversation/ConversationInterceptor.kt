/*
 * Callback that decides whether to intercept, given a conversation id and possibly null message
 * content.
 */
package com.rendalia.tianmi.sdk.rong.conversation

import io.rong.imlib.model.MessageContent

interface ConversationInterceptor {
    fun intercept(id: String, message: MessageContent?): Boolean
}
