/*
 * Keeps sign-in reward state in shared LiveData fields that screens can observe, and loads it from
 * the server. Every query response goes through requestSignListOnNext, which marks each reward
 * entry as reached or not from the consecutive-day count. A successful submit then updates that
 * state locally by one day instead of querying again. Only one server error code reaches
 * observers, through signErrCode.
 */
package com.rendalia.tianmi.main.signv2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.tools.Util

object SignRewardV2Controller {


    val info = MutableLiveData<SignRewardRespInfo>()

    val signSuccesInfo = MutableLiveData<SignSuccesInfo>()

    //签到失败回调，仅处理此错误码
    val signErrCode = MutableLiveData<Int>()

    /**
     * 请求并处理数据
     * callback 回传是否可以播放动画
     */


    fun requestSignListByIndex(activity: FragmentActivity, callback: (isPlay: Boolean) -> Unit) {


        // When gender is anything other than 1, no query is made and the caller is told not to
        // play the animation.
        if (Util.self().gender != 1) {
            callback.invoke(false)
            return
        }

        activity.getApi2().signQuerySignInfoV2(object : ApiRespListener<SignRewardRespInfo>() {
            override fun onSuccess(t: SignRewardRespInfo) {
                requestSignListOnNext(t)

                var isPlay = false
                // The callback gets true only when todaySignFlag is 0 and isShowSign is 1; a
                // failed request also gives false.
                if (t.todaySignFlag == 0 && t.isShowSign == 1) {
                    isPlay = true
                }

                callback.invoke(isPlay)
            }

            override fun onFailure(e: Throwable) {
                callback.invoke(false)
            }
        })
    }

    /**
     * Same flow as the activity overload, with getApi2 called on the fragment instead.
     */
    fun requestSignListByIndex(fragment: Fragment, callback: (isPlay: Boolean) -> Unit) {

        if (Util.self().gender != 1) {
            callback.invoke(false)
            return
        }

        fragment.getApi2().signQuerySignInfoV2(object : ApiRespListener<SignRewardRespInfo>() {
            override fun onSuccess(t: SignRewardRespInfo) {
                requestSignListOnNext(t)

                var isPlay = false
                if (t.todaySignFlag == 0 && t.isShowSign == 1) {
                    isPlay = true
                }

                callback.invoke(isPlay)
            }

            override fun onFailure(e: Throwable) {
                callback.invoke(false)
            }
        })
    }



    fun requestSignList() {
        getApi2().signQuerySignInfoV2(object : ApiRespListener<SignRewardRespInfo>() {
            override fun onSuccess(t: SignRewardRespInfo) {
                requestSignListOnNext(t)
            }

            // Failures are ignored, so info keeps its previous value.
            override fun onFailure(e: Throwable) {
            }
        })
    }

    fun requestSignListOnNext(respInfo: SignRewardRespInfo) {
        // Info is set twice, so observers can see the raw response before the marked copy.
        info.value = respInfo
        val days = respInfo.continuationSignDays ?: 0
        val list = (respInfo.signAwardList ?: emptyList())
            .onEach {
                // With 3 consecutive days and signDay values 1 to 7, days 1 to 3 get 1 and days 4
                // to 7 get 0; a null count counts as 0.
                it.stateReward = if (days >= it.signDay) 1 else 0
            }
        info.value = info.value?.copy(signAwardList = list)
    }

    fun requestSubmit() {
        getApi2().signCommonSignInV2(object : ApiRespListener<SignSuccesInfo>() {

            override fun onSuccess(t: SignSuccesInfo?) {
                t?.run {

                    signSuccesInfo.value = t

                    val list = (info.value?.signAwardList ?: emptyList()).toMutableList()
                    // The first entry still at 0 is the one just earned; with 3 days marked, the
                    // entry for day 4 is switched to 1.
                    val reward = list.firstOrNull { it.stateReward == 0 }
                    // If every entry is already 1, info is left unchanged, including
                    // todaySignFlag.
                    if (reward != null) {
                        val index = list.indexOf(reward)
                        if (index >= 0) {
                            list[index] = reward.copy(stateReward = 1)
                        }
                        info.value = info.value?.copy(
                            continuationSignDays = (info.value?.continuationSignDays ?: 0) + 1,
                            signAwardList = list,
                            todaySignFlag = 1
                        )
                    }
                }
            }

            //签到失败回调，仅处理此错误码
            override fun onFailure(e: Throwable) {
                // Only a ServerException with code 19003 is passed on; any other failure is
                // dropped.
                if (e is ServerException && e.code == 19003) {
                    signErrCode.value = e.code
                }
            }
        })
    }

    fun receiveVideoTicket() {
        // The result and any failure are both discarded.
        getApi2().receiveVideoTicket(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }
}
