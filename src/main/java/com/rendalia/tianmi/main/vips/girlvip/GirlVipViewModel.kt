/*
 * Holds the girl VIP screen's state, and each method sends one request through getApi2() and puts
 * the result into a LiveData that observers read. getGirlVipNameList moves loading from LOADING to
 * SUCCESS or FAILURE, while buyVipRecord fills only the record list.
 */
package com.rendalia.tianmi.main.vips.girlvip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.vips.SVipBaseBean

class GirlVipViewModel : ViewModel() {

    val girlVipBaseBeanLiveData = MutableLiveData<SVipBaseBean>()

    val loading = MutableLiveData<LoadStatus>()

    val sVipRecordListLiveData = MutableLiveData<List<String>>()

    fun getGirlVipNameList() {
        // LOADING is set before the request starts; assigning value rather than postValue needs
        // these callbacks to run on the main thread.
        loading.value = LoadStatus.LOADING
        getApi2().getGirlVipNameList(object : ApiRespListener<SVipBaseBean>() {
            override fun onSuccess(t: SVipBaseBean) {
                loading.value = LoadStatus.SUCCESS

                // 获取svip信息列表
                girlVipBaseBeanLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * There is no onFailure override here, so a failed request leaves the record list and loading
     * as they were.
     */
    fun buyVipRecord() {
        getApi2().buyVipRecord(object : ApiRespListener<List<String>>() {
            override fun onSuccess(t: List<String>?) {
                // 购买记录列表
                sVipRecordListLiveData.value = t ?: listOf()
            }
        })
    }

}
