/*
 * Handles NormalNotificationMessage: it marks each one's received status and, for the
 * "family:roleChanged" action, asks RongIMManager2 to refresh the sender's info in that group.
 * onIntercept always returns false, so it never intercepts a message.
 */
package com.rendalia.tianmi.sdk.rong

import com.rendalia.tianmi.main.letter.template.NormalNotificationMessage

import io.rong.imkit.RongIM
import io.rong.imkit.model.UIMessage
import io.rong.imlib.model.Message

class NotificationTipMessageInterceptor private constructor() : IMessageInterceptor {
    companion object {
        val instance = NotificationTipMessageInterceptor()
    }

    override fun onIntercept(message: Message): Boolean {
        when(message.content){
            is NormalNotificationMessage ->{
                markReadStatus(message)
                when((message.content as NormalNotificationMessage).action){
                    "family:roleChanged" ->{
                        // Both the target id and the sender id must parse as Int, or the refresh
                        // is skipped.
                        val groupId = message.targetId.toIntOrNull()
                        val userId = message.senderUserId.toIntOrNull()
                        if (groupId != null && userId != null) {
                            RongIMManager2.requestUpdateGroupUserInfo(groupId, userId)
                        }
                    }
                }
            }
        }

        return false
    }

    private fun markReadStatus(message: Message) {
        // Adds flag bits 1 and 2 to the current received status
        message.receivedStatus = Message.ReceivedStatus(message.receivedStatus.flag or 1 or 2)
        // Persists the updated status through RongIM, with no callback.
        RongIM.getInstance().setMessageReceivedStatus(message.messageId, message.receivedStatus, null)
    }

    override fun onConversationDataChanged(datas: ArrayList<UIMessage>) {
    }
}
