package com.rendalia.tianmi.main.hd.timegiftbag

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.AppConfigs
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object TimeGiftPackController {

    val timeGiftPackBeanWindowLiveData = MutableLiveData<List<TimeGiftPackBean>>()

    private var pool: ScheduledExecutorService? = Executors.newScheduledThreadPool(1)

    private var taskEnded: Boolean = false

    /**
     * The check runs once per schedule. While the 1v1 controller is busy it reschedules itself.
     * Otherwise it fetches the packs once and shuts the pool down.
     */
    private val timeTask: TimerTask = object : TimerTask() {
        override fun run() {
            if (!T1v1Controller.isBusy()) {
                requestGetDiscountGiftPack()
                timeTaskEnd()
            } else {
                timeTaskStart()
            }
        }
    }

    /**
     * taskEnded is cleared so that a fetch is allowed again. In pure mode nothing is scheduled
     * and the controller stays stopped. The pool is recreated because timeTaskEnd discards it.
     */
    fun timeTaskStart() {
        taskEnded = false
        if (AppUpdateUtil.appPureMode) {
            timeTaskEnd()
        } else {
            if (pool == null) {
                pool = Executors.newScheduledThreadPool(1)
            }

            pool?.schedule(timeTask, AppConfigs.get().timeGiftPackReqInterval, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * After this call, requestGetDiscountGiftPack does nothing until timeTaskStart runs again.
     */
    private fun timeTaskEnd() {
        pool?.shutdownNow()
        taskEnded = true
        pool = null
    }

    fun requestGetDiscountGiftPack() {
        if (taskEnded) return
        getApi2().getDiscountGiftPack(object : ApiRespListener<List<TimeGiftPackBean>>() {
            override fun onSuccess(t: List<TimeGiftPackBean>) {
                timeGiftPackBeanWindowLiveData.value = t
            }
        })
    }

    /**
     * Only the pack with a matching id is replaced with a copy marked seen (isNewGiftPack = 0). If
     * there is no list yet, the value stays null.
     */
    fun updateGetDiscountGiftPack(giftPackId: Long) {
        timeGiftPackBeanWindowLiveData.value = with(Collections) {
            timeGiftPackBeanWindowLiveData.value?.replaceIf { bean: TimeGiftPackBean ->
                if (bean.giftPackId == giftPackId) bean.copy(isNewGiftPack = 0) else null
            }
        }
    }

    /**
     * The list is emptied and polling stops, so the offer is not fetched again after a purchase.
     */
    fun clearGetDiscountGiftPack() {
        timeGiftPackBeanWindowLiveData.value = listOf()
        timeTaskEnd()
    }

}
