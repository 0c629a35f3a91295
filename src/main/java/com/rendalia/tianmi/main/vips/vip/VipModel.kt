/*
 * Fetches VIP data for the screen and publishes it through LiveData. getVipNameList shows a
 * loading dialog, calls the API and posts the VipUserBean to vipDetails, closing the dialog on
 * success or failure. buyVipRecord loads the purchase notice strings into vipPassagewayList.
 */
package com.rendalia.tianmi.main.vips.vip

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.vips.VipUserBean
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class VipModel : ViewModel() {

    val vipDetails = MutableLiveData<VipUserBean>()
    val vipPassagewayList = MutableLiveData<List<String>>()

    fun getVipNameList(activity: FragmentActivity){
        val dialog = LoadingDialog.Builder(activity).create()
        dialog.show()
        getApi2().getVipNameList(object : ApiRespListener<VipUserBean>(){
            override fun onSuccess(t: VipUserBean) {
                dialog.dismiss()
                vipDetails.value = t
            }

            override fun onFailure(e: Throwable) {
                // super keeps the listener's default failure handling, and vipDetails keeps its
                // previous value.
                super.onFailure(e)
                dialog.dismiss()
            }
        })
    }

    fun buyVipRecord(){
        getApi2().buyVipRecord(object : ApiRespListener<List<String>>(){
            override fun onSuccess(t: List<String>?) {
                // A null list becomes an empty one, so observers always receive a non-null list.
                vipPassagewayList.value = t ?: listOf()
            }
        })
    }

}
