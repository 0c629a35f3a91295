/*
 * Reports by toast whether the chat-up card request succeeded; the returned info itself is not
 * read.
 */
package com.rendalia.tianmi.main

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.ChatUpV3Info
import com.rendalia.tianmi.tools.Util

/**
 * Result of the test "send chat-up card" input: a toast tells whether the card was sent.
 */
class ChatUpResultListener : ApiRespListener<ChatUpV3Info>() {
    override fun onSuccess(t: ChatUpV3Info) {
        Util.showToast("搭讪卡片已发送")
    }

    override fun onFailure(e: Throwable) {
        // The exception's own message takes priority; the fixed text is used only when that
        // message is null.
        Util.showToast(e.message ?: "搭讪卡片发送失败")
    }
}
