/*
 * Fetches a featured list through api2 and then runs a once-per-second countdown on the main
 * looper, starting from the server's interval. request publishes dataList and leftTime and then
 * calls startCountdown. That clears refreshEnable and schedules the first tick. Each tick takes
 * 1000 ms off leftTime and reschedules itself. When the value would drop below zero, the tick pins
 * it at 0 and sets refreshEnable to true. The handler lives in this ViewModel, and its pending
 * ticks are cleared in onCleared.
 */
package com.rendalia.tianmi.main.home.beautygirl

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.BeautyGirlInfo
import com.rendalia.tianmi.bean.BeautyGirlListInfo

class BeautyGirlViewModel : ViewModel() {

    /**
     * Set to false while a countdown runs and to true once leftTime has run out.
     */
    val refreshEnable = MutableLiveData<Boolean>()

    /**
     * Remaining countdown in milliseconds. Only request writes it directly; after that, the
     * handler ticks update it.
     */
    val leftTime = MutableLiveData<Long>()
    val dataList = MutableLiveData<List<BeautyGirlInfo>>()
    val currentPosition = MutableLiveData<Int>()

    private val msgCountdownTask = 101
    private val handler by lazy {
        return@lazy Handler(Looper.getMainLooper(), Handler.Callback {
            // Drops any duplicate tick still queued, so only one chain of ticks keeps running.
            it.target.removeMessages(it.what)
            if (it.what == msgCountdownTask) {
                val current = leftTime.value ?: 0L
                val left = current - 1000
                // With the default of 60000, ticks step through 59000 down to 0 (60 ticks). The
                // 61st tick computes -1000 and ends the countdown here.
                if (left < 0) {
                    leftTime.value = 0
                    refreshEnable.value = true
                } else {
                    leftTime.value = left
                    it.target.sendEmptyMessageDelayed(msgCountdownTask, 1000)
                }
            }
            true
        })
    }

    val refreshEvent = MutableLiveData<Any>()

    fun updatePageSelectedPosition(value: Int) {
        // Skips writing an unchanged position so observers are not notified again for the same
        // page.
        if (currentPosition.value != value) {
            currentPosition.value = value
        }
    }

    fun request(filterIds: String) {
        api2.videoFeaturedVideoV2(filterIds, object : ApiRespListener<BeautyGirlListInfo>() {
            override fun onSuccess(t: BeautyGirlListInfo) {
                dataList.value = t.anchorList ?: listOf()
                // Falls back to 60000 ms when the response carries no interval.
                leftTime.value = t.intervalTime ?: 60000L
                startCountdown()
            }

        })
    }

    private fun startCountdown() {
        if (refreshEnable.value != false) {
            refreshEnable.value = false
        }
        // Removes any earlier chain first. Two chains would each subtract 1000 per second and make
        // the countdown run twice as fast.
        handler.removeMessages(msgCountdownTask)
        handler.sendEmptyMessageDelayed(msgCountdownTask, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        handler.removeMessages(msgCountdownTask)
    }

    fun postRefreshEvent() {
        // setValue dispatches synchronously, so every active observer sees the non-null pulse and
        // then null. Observers must treat null as "no event".
        refreshEvent.value = Any()
        refreshEvent.value = null
    }

}
