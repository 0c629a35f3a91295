package com.rendalia.tianmi.sdk.rong.conversation

import io.rong.imlib.model.MessageContent

/**
 * @description: 会话最近消息拦截器
 */
interface LatestMessageInterceptor {
    /**
     * 拦截消息
     * @param messageContent MessageContent 消息内容
     * @return Boolean 是否拦截消息
     */
    fun intercept(messageContent: MessageContent): Boolean
}
