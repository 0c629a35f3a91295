package com.rendalia.tianmi.sdk.rong

import io.rong.imkit.model.UIMessage
import io.rong.imlib.model.Message

/**
 * 收到消息的拦截器，RongIMManager2 在分发收到的消息前依次调用
 */
interface IMessageInterceptor {

    /**
     * 在接收消息的线程（非 UI 线程）调用
     * @return true 表示消息被拦截，不再分发，并从本地删除
     */
    fun onIntercept(message: Message): Boolean

    /**
     * 当前会话页的消息列表（UI 线程修改），离开会话页时为空列表
     */
    fun onConversationDataChanged(datas: ArrayList<UIMessage>)
}
