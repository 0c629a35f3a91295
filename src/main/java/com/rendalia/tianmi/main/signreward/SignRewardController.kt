/*
 * Keeps the daily sign-in state in shared LiveData for any screen that observes it.
 * requestSignList loads the sign info. onNext then marks each day's stateReward from the streak
 * length and publishes both the copied answer and the day list. Signing in and taking the video
 * ticket both reload the sign info on success, so the day states always come from the server. On
 * failure they show the server's tip for a ServerException, or a fixed message otherwise.
 */
package com.rendalia.tianmi.main.signreward

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.tools.Util

/**
 * The first version of the daily sign-in (sign/querySignInfo, sign/commonSignIn), used when the
 * user's signUI is not 1. [info] is the whole answer, [dataList] its days with the reward state
 * of each (1 once the streak reached it).
 */
object SignRewardController {

    val info = MutableLiveData<SignRewardRespInfo>()
    val dataList = MutableLiveData<List<SignRewardInfo>>()
    val signSuccesInfo = MutableLiveData<SignSuccesInfo?>()

    fun requestSignList() {
        getApi2().signQuerySignInfo(object : ApiRespListener<SignRewardRespInfo?>() {
            override fun onSuccess(t: SignRewardRespInfo?) {
                t ?: return
                onNext(t)
            }
        })
    }

    private fun onNext(respInfo: SignRewardRespInfo) {
        val days = respInfo.continuationSignDays ?: 0
        // onEach changes the day objects in place. Example: a streak of 3 marks days 1 to 3 with 1
        // and day 4 onward with 0; a missing streak counts as 0, so no day is marked.
        val list = respInfo.signAwardList.orEmpty().onEach { it.stateReward = if (days >= it.signDay) 1 else 0 }
        info.value = respInfo.copy(signAwardList = list)
        dataList.value = list
    }

    fun requestSubmit() {
        getApi2().signCommonSignIn(object : ApiRespListener<SignSuccesInfo?>() {
            override fun onSuccess(t: SignSuccesInfo?) {
                signSuccesInfo.value = t
                // The streak and the day states come back from the server.
                requestSignList()
            }

            override fun onFailure(e: Throwable) {
                Util.showToast(if (e is ServerException) e.respTip else "签到失败，请稍后重试")
            }
        })
    }

    /**
     * VIP's daily free video ticket; the sign info is reloaded to show it as taken.
     */
    fun receiveVideoTicket() {
        getApi2().receiveVideoTicket(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("领取成功")
                requestSignList()
            }

            override fun onFailure(e: Throwable) {
                Util.showToast(if (e is ServerException) e.respTip else "领取失败，请稍后重试")
            }
        })
    }
}
