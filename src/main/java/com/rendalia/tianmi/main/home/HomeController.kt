/*
 * Holds app-wide LiveData for the home screen, filled by asynchronous API calls that observers
 * read. Home tabs and free video time are written only on success, so they keep their previous
 * value on failure. The gift wall is set to null on failure.
 */
package com.rendalia.tianmi.main.home

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.HomeTabInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.bean.tv.GiftWallBean

object HomeController {
    val userHomeTab = MutableLiveData<List<HomeTabInfo>>()
    val giftWallBean = MutableLiveData<GiftWallBean?>()
    val memberFreeVideoInformation = MutableLiveData<T1v1FreeTimeInfo>()
    val refreshEvent = MutableLiveData<Any?>()

    fun getHomeTab() {
        getApi2().getHomeTab(object : ApiRespListener<List<HomeTabInfo>>() {
            override fun onSuccess(data: List<HomeTabInfo>) {
                userHomeTab.value = data
            }
        })
    }

    fun reqGiftWall() {
        getApi2().tvNoticeList(0, object : ApiRespListener<GiftWallBean>() {
            override fun onSuccess(data: GiftWallBean) {
                giftWallBean.value = data
            }

            override fun onFailure(e: Throwable) {
                giftWallBean.value = null
            }
        })
    }

    /**
     * 获取我的免费通话时间
     */
    fun requestSelfFreeVideoInformation() {
        getApi2().memberFreeVideoInformation(object : ApiRespListener<T1v1FreeTimeInfo>() {
            override fun onSuccess(data: T1v1FreeTimeInfo) {
                memberFreeVideoInformation.value = data
            }
        })
    }

    /**
     * Lets other code push new free-time info into observers without a network request.
     */
    fun updateSelfFreeVideoInformation(t1v1FreeTimeInfo: T1v1FreeTimeInfo) {
        memberFreeVideoInformation.value = t1v1FreeTimeInfo
    }

    /**
     * Active observers receive a non-null value and then null, so they should react only to
     * non-null. The value stays null afterward, so an observer attached later is not sent the
     * event again.
     */
    fun updateRefreshExposureEvent() {
        refreshEvent.value = Any()
        refreshEvent.value = null
    }
}
