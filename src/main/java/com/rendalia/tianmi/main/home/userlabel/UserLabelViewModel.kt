/*
 * Loads the label list into userLabelBeanLiveData and saves the user's chosen labels, exposing
 * save progress to observers through requestLoadStatus.
 */
package com.rendalia.tianmi.main.home.userlabel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserLabelBean

class UserLabelViewModel : ViewModel() {
    val userLabelBeanLiveData = MutableLiveData<UserLabelBean>()
    val requestLoadStatus = MutableLiveData<LoadStatus>()

    fun getUserLabelList() {
        // With no onFailure override, a failed load sets nothing here.
        getApi2().getUserLabelList(object : ApiRespListener<UserLabelBean>() {
            override fun onSuccess(t: UserLabelBean) {
                userLabelBeanLiveData.value = t
            }
        })
    }

    fun setUserLabel(labelString: String) {
        // Set before the request, so observers see LOADING and then SUCCESS or FAILURE. Assigning
        // value directly requires these callbacks to run on the main thread.
        requestLoadStatus.value = LoadStatus.LOADING
        getApi2().setUserLabel(labelString, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                super.onSuccess(t)
                requestLoadStatus.value = LoadStatus.SUCCESS
                // A local broadcast tells in-process receivers of this action that the labels
                // changed.
                LocalBroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast(Intent("com.rendalia.tianmi.actionUserSetLabelChange"))
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                requestLoadStatus.value = LoadStatus.FAILURE
            }
        })
    }
}
