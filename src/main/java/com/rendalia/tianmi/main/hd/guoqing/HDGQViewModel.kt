/*
 * Holds Guoqing event details per member id as LiveData. Opening a box calls the API, and on
 * success a copy of that member's entry with its moonCakeBags run through Collections.replaceIf
 * replaces the old entry in the map. A local broadcast then signals the change.
 */
package com.rendalia.tianmi.main.hd.guoqing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.hd.GqDetailInfo
import android.content.Intent

class HDGQViewModel : ViewModel() {
    val detail = MutableLiveData<Map<@JvmSuppressWildcards Int, GqDetailInfo>>()

    fun requestGqInfoByMemberId(memberId: Int) {
        HDStyleHelper.request(RequestGqInfoByMemberId(memberId, this))
    }

    fun gameHdGqOpenBox(dbUuid: String, boxId: Int, memberId: Int) {
        api2.gameHdGqOpenBox(dbUuid, boxId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                // With no detail for memberId, the callback returns before touching LiveData or
                // sending the broadcast.
                val nextDetail = detail.value?.get(memberId)?.run {
                    copy(moonCakeBags = moonCakeBags?.let { Collections.replaceIf(it, GameHdGqOpenBoxList(boxId)) })
                } ?: return
                // A new map is set rather than mutating the old one, so observers are notified.
                detail.value = Collections.insertOrReplace(detail.value ?: emptyMap(), memberId, nextDetail)
                LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(Intent("com.rendalia.tianmi.actionHD51StateRefresh"))
            }
        })
    }
}
