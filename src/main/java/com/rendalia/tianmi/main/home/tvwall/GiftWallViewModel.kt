/*
 * Loads the gift wall for a show type and exposes two LiveData that the screen observes: the load
 * phase and the result. Each request sets LOADING first, then either SUCCESS with the data or
 * FAILURE with null.
 */
package com.rendalia.tianmi.main.home.tvwall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.tv.GiftWallBean

/**
 * The TV gift wall (square/api/tvNoticeList): the pinned gifts and the running ones. A failed
 * request gives null, which shows the empty page.
 */
class GiftWallViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()
    val giftWallBeanLiveData = MutableLiveData<GiftWallBean?>()

    fun reqGiftWall(showType: Int) {
        // These setValue calls need the main thread, so the listener callbacks must arrive there
        // too.
        loading.value = LoadStatus.LOADING
        getApi2().tvNoticeList(showType, object : ApiRespListener<GiftWallBean>() {
            override fun onSuccess(t: GiftWallBean) {
                loading.value = LoadStatus.SUCCESS
                giftWallBeanLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE
                giftWallBeanLiveData.value = null
            }
        })
    }
}
