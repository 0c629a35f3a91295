/*
 * Polls the server to recommend the logged-in boy for chat-ups while the main page runs. Starting
 * posts one delayed message. The handler turns that message into a request, and both the success
 * and the failure callback schedule the next message. This forms a chain that only
 * releaseGlobalChatUpV3, or a non-positive interval read from fakeChatUpV3Interval, breaks. At
 * most one message is pending at a time, because every scheduling step first removes pending ones.
 */
package com.rendalia.tianmi.main.chatup.floatview

import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ChatUpV3Info
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util

/**
 * While a boy has the app open, asks the server every COMMON_CHATUPV3_INTERVAL ms to recommend him
 * to the girls for a chat-up.
 */
object ChatUpV3AutoHelper {

    /**
     * The message what code; handleMessage acts only on messages carrying it.
     */
    private const val msgRequestChatUpV3 = 554

    /**
     * The main looper makes every request and reschedule start on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == msgRequestChatUpV3) {
            // Drops any duplicates still queued before the request is sent.
            it.target.removeMessages(msgRequestChatUpV3)
            requestRecommend()
        }
        // Returning true marks every message as handled, including ones with other codes.
        true
    }

    /**
     * Polling starts only for a logged-in user whose gender code is 1 and when chatUpV3Enable is
     * set; otherwise the call does nothing.
     */
    fun startGlobalChatUpV3ByOpenMainPage() {
        if (!LoginUtil.isLogin()) return
        if (Util.self().gender != 1) return
        if (!AppConfigs.get().chatUpV3Enable) return
        startByAutoCountdown()
    }

    fun releaseGlobalChatUpV3() {
        handler.removeMessages(msgRequestChatUpV3)
    }

    private fun startByAutoCountdown() {
        // Removing first means repeated starts leave only one pending message.
        releaseGlobalChatUpV3()
        val interval = AppConfigs.get().fakeChatUpV3Interval
        // 不大于0 代表不进行轮询
        if (interval <= 0L) return
        handler.sendEmptyMessageDelayed(msgRequestChatUpV3, interval)
    }

    private fun requestRecommend() {
        // The launch time of the app instance is passed as the first argument, and no member id is
        // given.
        getApi2().privateChatRecommendMemberChatUp(App.getInstance().launchTime, null, object : ApiRespListener<ChatUpV3Info>() {
            override fun onSuccess(t: ChatUpV3Info) {
                startByAutoCountdown()
            }

            override fun onFailure(e: Throwable) {
                // A failure also reschedules, so errors do not stop the polling.
                startByAutoCountdown()
            }
        })
    }
}
