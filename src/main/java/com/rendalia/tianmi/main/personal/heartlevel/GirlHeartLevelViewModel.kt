/*
 * Fetches the heart level base info each time request is called and publishes it in data.
 * Observers see nothing until the first success.
 */
package com.rendalia.tianmi.main.personal.heartlevel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.HeartLevelInfo

/**
 * The heart level of a girl: today's experience, chat-ups used and how to get more.
 */
class GirlHeartLevelViewModel : ViewModel() {

    val data = MutableLiveData<HeartLevelInfo>()

    fun request() {
        getApi2().apiHeartLevelGetHeartLevelBaseInfo(object : ApiRespListener<HeartLevelInfo>() {
            override fun onSuccess(t: HeartLevelInfo) {
                // Only success is handled here, so a failed call leaves the last value in place.
                data.value = t
            }
        })
    }
}
