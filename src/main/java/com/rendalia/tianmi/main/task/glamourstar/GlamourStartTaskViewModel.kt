/*
 * Keeps three LiveData streams for the task screens and fills them from API callbacks. The tab
 * fetch publishes only successful results. The new-anchor fetch also reports LOADING, SUCCESS or
 * FAILURE through newAnchorLoading. Receiving a reward marks the matching task in the current
 * new-anchor data and republishes it.
 */
package com.rendalia.tianmi.main.task.glamourstar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarTabBean

class GlamourStartTaskViewModel: ViewModel() {
    val glamourStarTabsLiveData = MutableLiveData<GlamourStarTabBean>()
    val newAnchorLoading = MutableLiveData<LoadStatus>()
    val glamourStarNewAnchorBeanLiveData = MutableLiveData<GlamourStarNewAnchorBean>()
    /**
     * Only onSuccess is overridden, so a failed request leaves the previous value, and the screen
     * built from it, in place.
     */
    fun getGlamourStarTabs(){
        getApi2().getGlamourStarTab(object : ApiRespListener<GlamourStarTabBean>() {
            override fun onSuccess(t: GlamourStarTabBean) {
                this@GlamourStartTaskViewModel.glamourStarTabsLiveData.value = t
            }
        })
    }
    fun getGlamourStarNewAnchorInfo() {
        // LOADING is set before the request starts, so observers see it even if the call fails
        // right away.
        newAnchorLoading.value = LoadStatus.LOADING
        getApi2().getGlamourStarNewAnchorInfo(object : ApiRespListener<GlamourStarNewAnchorBean>() {
            override fun onSuccess(t: GlamourStarNewAnchorBean) {
                newAnchorLoading.value = LoadStatus.SUCCESS
                glamourStarNewAnchorBeanLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                // The base handling runs first, and then the failure is exposed as a load status.
                super.onFailure(e)
                newAnchorLoading.value = LoadStatus.FAILURE
            }
        })
    }
    fun newAnchorReceive(taskId: String) {
        getApi2().newAnchorReceive(taskId, object :
            ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                // Mark the received task as rewarded
                val list = glamourStarNewAnchorBeanLiveData.value?.taskList?.let { taskList ->
                    Collections.replaceIf(
                        taskList,
                        filter = { bean ->
                            if (bean?.taskId == taskId) {
                                bean.hasReward = true
                                true
                            } else {
                                false
                            }
                        }
                    )
                }
                // Republishes a copy with the updated list. If no new-anchor data has been loaded,
                // the value stays null and nothing changes.
                glamourStarNewAnchorBeanLiveData.value = glamourStarNewAnchorBeanLiveData.value?.copy(
                    taskList = list ?: emptyList()
                )
            }
        })
    }
}
