/*
 * Repeats a call to the fate chat-up recommend endpoint on the main thread, at the interval taken
 * from AppConfigs. Start sets recommendActive and schedules one delayed message. When the message
 * fires, the request is sent, and both response paths call start again, so the next request is
 * scheduled only after the previous one returns. End clears the flag and the pending message, so a
 * reply that arrives afterward does not reschedule.
 */
package com.rendalia.tianmi.main.home

import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util

/**
 * desc ：缘定推荐定时请求
 */
object FateChatUpRecommendController {

    private const val msgRequestTask = 0x4a6

    private var recommendActive = false

    /**
     * Drops any other queued message with the same code before sending, so overlapping schedules
     * collapse into one request.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        requestFateChatUpRecommend()
        true
    }

    /**
     * 开始缘定定时请求
     */
    fun startFateChatUpRecommend() {
        // Both checks return before scheduling, so if either holds when a response calls back in,
        // the loop stops there while the flag stays true.
        if(Util.self().gender == 1) return
        if (AppUserController.isVoiceType())return
        recommendActive = true
        startFateChatUpRecommendAutoCountdown()
    }


    /**
     * 结束定时请求
     */
    fun endFateChatUpRecommend() {
        recommendActive = false
        handler.removeMessages(msgRequestTask)
    }

    /**
     * 开始定时
     */
    private fun startFateChatUpRecommendAutoCountdown() {
        Util.log("nextDurationTime =${AppConfigs.get().fateChatUpRecommendReqInterval}")
        // Removal happens before the interval check, so an interval of 0 or below also cancels a
        // pending request and ends the loop.
        handler.removeMessages(msgRequestTask)
        if (AppConfigs.get().fateChatUpRecommendReqInterval <= 0L) return
        handler.sendEmptyMessageDelayed(msgRequestTask, AppConfigs.get().fateChatUpRecommendReqInterval)
    }

    /**
     * 缘定推荐请求
     */
    private fun requestFateChatUpRecommend() {
        getApi2().fateChatUpRecommend(object : ApiRespListener<Any?>() {
            override fun onSuccess(data: Any?) {
                if (recommendActive) startFateChatUpRecommend()
            }

            override fun onFailure(e: Throwable) {
                if (recommendActive) startFateChatUpRecommend()
            }
        })
    }
}
