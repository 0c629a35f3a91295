/*
 * Holds the SVip screen's state: package info, purchase records and today's rewards, each filled
 * by its own request through getApi2(). Only getSVipNameList updates loading.
 * vipApiSVipTodayReward also marks the stored info as received by copying it with
 * svipReceiveStatus set to 1, so observers of sVipBaseBeanLiveData get a new value.
 */
package com.rendalia.tianmi.main.vips.svip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.bean.vips.SVipTodayRewardBean

class SVipViewModel : ViewModel() {

    val sVipBaseBeanLiveData = MutableLiveData<SVipBaseBean>()

    val loading = MutableLiveData<LoadStatus>()

    val sVipRecordListLiveData = MutableLiveData<List<String>>()

    val sVipTodayRewardBeanListLiveData = MutableLiveData<List<SVipTodayRewardBean>>()

    fun getSVipNameList() {
        loading.value = LoadStatus.LOADING
        getApi2().getSVipNameList(object : ApiRespListener<SVipBaseBean>() {
            override fun onSuccess(t: SVipBaseBean) {
                loading.value = LoadStatus.SUCCESS

                // 获取svip信息列表
                sVipBaseBeanLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * There is no onFailure override, so a failed request leaves the record list unchanged. A null
     * body becomes an empty list.
     */
    fun buyVipRecord() {
        getApi2().buyVipRecord(object : ApiRespListener<List<String>>() {
            override fun onSuccess(t: List<String>?) {
                // 购买记录列表
                sVipRecordListLiveData.value = t ?: listOf()
            }
        })
    }

    fun vipApiSVipTodayReward() {
        getApi2().vipApiSVipTodayReward(object : ApiRespListener<List<SVipTodayRewardBean>>() {
            override fun onSuccess(t: List<SVipTodayRewardBean>?) {
                // 已领取SVIP用户每日奖励
                sVipBaseBeanLiveData.value = sVipBaseBeanLiveData.value?.copy(svipReceiveStatus = 1)

                // A null list keeps the previous rewards instead of clearing them.
                if (t != null) {
                    sVipTodayRewardBeanListLiveData.value = t
                }
            }
        })
    }

}
