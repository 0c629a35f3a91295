/*
 * Exposes the sign info and the result of a sign-in as LiveData. requestSubmit signs in; on
 * success it posts the result and then calls requestSignList, whose answer replaces info.
 */
package com.rendalia.tianmi.main.task.boy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.main.signv2.SignRewardV2Controller
import com.rendalia.tianmi.tools.Util

/**
 * Sign-in part of the boy's task page (second version of the sign-in). A successful sign-in is
 * put in [signSuccesInfo] once, for the success dialog, and the sign info is reloaded.
 */
class BoyTaskV2ViewModel : ViewModel() {

    val info = MutableLiveData<SignRewardRespInfo>()
    val signSuccesInfo = MutableLiveData<SignSuccesInfo?>()

    fun requestSignList() {
        getApi2().signQuerySignInfoV2(object : ApiRespListener<SignRewardRespInfo>() {
            override fun onSuccess(t: SignRewardRespInfo) {
                // A missing continuationSignDays counts as 0, so no day is marked.
                val days = t.continuationSignDays ?: 0
                // Marks each day already reached. Example: with 3 continuous days, days 1 to 3 get
                // stateReward 1 and day 4 onwards get 0.
                val list = t.signAwardList.orEmpty().onEach { it.stateReward = if (days >= it.signDay) 1 else 0 }
                val value = t.copy(signAwardList = list)
                info.value = value
                // The shared controller (sign dialog, chat page) sees the same answer.
                SignRewardV2Controller.requestSignListOnNext(value)
            }
        })
    }

    fun requestSubmit() {
        getApi2().signCommonSignInV2(object : ApiRespListener<SignSuccesInfo?>() {
            override fun onSuccess(t: SignSuccesInfo?) {
                signSuccesInfo.value = t
                requestSignList()
            }

            override fun onFailure(e: Throwable) {
                // A ServerException shows its respTip; any other error shows the fixed retry text.
                Util.showToast(if (e is ServerException) e.respTip else "签到失败，请稍后重试")
            }
        })
    }
}
