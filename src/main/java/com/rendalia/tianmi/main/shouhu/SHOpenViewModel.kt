/*
 * Loads the guard products for one member and keeps a single one of them selected. request()
 * publishes the answer and selects the product the server flagged, falling back to the first.
 * reselect() rewrites every product's defaultSelected flag and republishes the same info object so
 * observers redraw. It then sends the chosen product's privileges to shTQList.
 */
package com.rendalia.tianmi.main.shouhu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SHDescItemInfo
import com.rendalia.tianmi.bean.SHOpenInfo
import com.rendalia.tianmi.bean.SHProductItemInfo

/**
 * Opening a guard for a member: the guard products (durations) and the privileges of the one
 * selected (the product flagged defaultSelected 1).
 */
class SHOpenViewModel : ViewModel() {

    val shOpenData = MutableLiveData<SHOpenInfo>()
    val shTQList = MutableLiveData<List<SHDescItemInfo>?>()

    fun request(memberId: Int) {
        getApi2().guardConfigInfos(memberId, object : ApiRespListener<SHOpenInfo?>() {
            override fun onSuccess(t: SHOpenInfo?) {
                t ?: return
                shOpenData.value = t
                val selected = t.guardConfigInfos?.firstOrNull { it.defaultSelected == 1 } ?: t.guardConfigInfos?.firstOrNull()
                selected?.let { reselect(it) }
            }
        })
    }

    /**
     * Makes [data] the selected product and shows its privileges.
     */
    fun reselect(data: SHProductItemInfo) {
        val info = shOpenData.value
        // Matches by identity or by id, so a different object with the same id still counts as the
        // selection; every other product gets 0.
        info?.guardConfigInfos?.forEach { it.defaultSelected = if (it === data || it.id == data.id) 1 else 0 }
        if (info != null) {
            shOpenData.value = info
        }
        shTQList.value = data.privilegeList
    }
}
