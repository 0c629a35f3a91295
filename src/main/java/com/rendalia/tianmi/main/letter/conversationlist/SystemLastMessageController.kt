/*
 * Fetches page 1, with size 1, of the system message list and publishes its first item, or null
 * when the content is missing or empty. Only a successful response changes lastMessage.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean

/**
 * The latest system message, shown as the first row of the conversation lists.
 */
object SystemLastMessageController {

    val lastMessage = MutableLiveData<SystemMsgListBean.SystemMsgItem?>()

    fun queryLastMessage() {
        api2.querySystemMsgList(1, 1, object : ApiRespListener<SystemMsgListBean>() {
            override fun onSuccess(t: SystemMsgListBean) {
                lastMessage.value = t.content?.firstOrNull()
            }
        })
    }
}
