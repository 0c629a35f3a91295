/*
 * Treats the dialog's text as a user id and sends that user a chat-up card through api2;
 * non-numeric input is ignored.
 */
package com.rendalia.tianmi.main

import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.widgets.dialog.TestInputAlertDialog

class SendChatUpCardCallback : TestInputAlertDialog.Callback {
    override fun output(data: String) {
        val receiveUserId = data.toIntOrNull() ?: return
        api2.privateChatRecommendMemberChatUp(-1, receiveUserId, ChatUpResultListener())
    }
}
