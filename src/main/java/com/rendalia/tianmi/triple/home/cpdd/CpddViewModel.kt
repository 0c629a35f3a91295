/*
 * Wraps five api2 requests for the cpdd screens and passes each successful result on through its
 * own LiveData field; nothing is posted on failure. Data results stay stored and are replayed to
 * new observers. The two one-shot events are set to a new object and then to null, so active
 * observers see the signal once and later observers get only null. Setting value requires the
 * listener callbacks to run on the main thread.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.RandomContentBean
import com.rendalia.tianmi.bean.triple.user.CpDeclarationDetailBean
import com.rendalia.tianmi.bean.triple.user.CpElevationGiftBean
import com.rendalia.tianmi.tools.Util

class CpddViewModel: ViewModel() {

    val randomContentBeanLiveData = MutableLiveData<RandomContentBean>()

    val inputDeclarationLiveEvent = MutableLiveData<Any?>()

    val cpElevationGiftBeanLiveData = MutableLiveData<CpElevationGiftBean>()

    val tripleCpSengCpGiftLiveEvent = MutableLiveData<Any?>()

    val cpDeclarationDetailBeanLiveData = MutableLiveData<CpDeclarationDetailBean>()

    fun tripleCpRandomDeclaration() {
        api2.tripleCpRandomDeclaration(object : ApiRespListener<RandomContentBean>() {
            override fun onSuccess(t: RandomContentBean) {
                randomContentBeanLiveData.value = t
            }
        })
    }

    fun tripleCpDeclaration(memberId: Int, declaration: String) {
        api2.tripleCpDeclaration(memberId, declaration, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                // A new Any() each time makes every success a distinct non-null value, so two
                // successes in a row both notify.
                inputDeclarationLiveEvent.value = Any()
                inputDeclarationLiveEvent.value = null
            }
        })
    }

    fun tripleCpUpgradeGiftInfo(memberId: Int) {
        api2.tripleCpUpgradeGiftInfo(memberId, object : ApiRespListener<CpElevationGiftBean>() {
            override fun onSuccess(t: CpElevationGiftBean) {
                cpElevationGiftBeanLiveData.value = t
            }
        })
    }

    fun tripleCpSengCpGift(memberId: Int) {
        api2.tripleCpSengCpGift(memberId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                // 通知刷新CP状态
                LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(Intent("com.rendalia.tianmi.RefreshCpStatus"))

                tripleCpSengCpGiftLiveEvent.value = Any()
                tripleCpSengCpGiftLiveEvent.value = null
            }
        })
    }

    fun tripleCpDeclarationDetail(memberId: Int, declarationRecordId: Int) {
        api2.tripleCpDeclarationDetail(memberId, declarationRecordId, object : ApiRespListener<CpDeclarationDetailBean>() {
            override fun onSuccess(t: CpDeclarationDetailBean) {
                cpDeclarationDetailBeanLiveData.value = t
            }
        })
    }
}
