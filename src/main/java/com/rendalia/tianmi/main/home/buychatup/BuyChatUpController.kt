/*
 * Keeps two shared LiveData values for any observer: today's free chat-up counts, fetched only
 * when the current user's gender equals 2, and the purchase screen's display info. Each fetch
 * replaces its value with the server result.
 */
package com.rendalia.tianmi.main.home.buychatup

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.chatup.BuyChatUpInfo
import com.rendalia.tianmi.bean.chatup.TodayChatUpBean
import com.rendalia.tianmi.tools.Util
import kotlin.math.max

object BuyChatUpController {

    val todayChatUpBeanLiveData = MutableLiveData<TodayChatUpBean>()

    fun memberTodayFreeChat() {
        if (Util.self().gender == 2) {
            api2.memberTodayFreeChat(object : ApiRespListener<TodayChatUpBean>() {
                override fun onSuccess(t: TodayChatUpBean?) {
                    todayChatUpBeanLiveData.value = t
                }
            })
        }
    }

    /**
     * Subtracts the used amount from the held count, reading null as 0 and clamping at 0, e.g. 3
     * free minus 5 used gives 0; does nothing until a fetch has stored a value.
     */
    fun updateFreeChatUpCount(freeChatUpCount: Int) {
        todayChatUpBeanLiveData.value?.let {
            todayChatUpBeanLiveData.value =
                it.copy(freeChatUpCount = max(0, (it.freeChatUpCount ?: 0) - freeChatUpCount))
        }
    }


    val buyChatUpInfoLiveData = MutableLiveData<BuyChatUpInfo>()

    fun privateChatBuyChatInfo() {
        api2.privateChatBuyChatInfo(object : ApiRespListener<BuyChatUpInfo>() {
            override fun onSuccess(t: BuyChatUpInfo) {
                buyChatUpInfoLiveData.value = t
            }
        })
    }

}
