/*
 * Holds a user's CP detail in LiveData and forwards CP relation requests to the API.
 * tripleCpDetail fills userCpDetailBean on success. updateCpDetailBean then merges only the
 * intimacy fields into the held bean. tripleCpRelation passes its result straight to the caller's
 * callback.
 */
package com.rendalia.tianmi.triple.conversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.triple.user.CpRelationBean
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBean

class CpDetailViewModel : ViewModel() {
    val userCpDetailBean = MutableLiveData<UserCpDetailBean>()

    fun tripleCpDetail(memberId: Int) {
        // Only success is handled here; on any other outcome the LiveData keeps its previous
        // value.
        getApi2().tripleCpDetail(memberId, object : ApiRespListener<UserCpDetailBean>() {
            override fun onSuccess(t: UserCpDetailBean) {
                userCpDetailBean.value = t
            }
        })
    }

    fun updateCpDetailBean(bean: UserCpDetailBean) {
        // Before the first load the value is null, so the update is dropped; otherwise copy keeps
        // every other field of the held bean.
        userCpDetailBean.value = userCpDetailBean.value?.copy(
            intimacy = bean.intimacy,
            cpIntimacyLimit = bean.cpIntimacyLimit, sevenDayIntimacy = bean.sevenDayIntimacy
        )

    }

    fun tripleCpRelation(memberId: Int, declarationRecordId: Int, callback: (CpRelationBean) -> Unit) {
        getApi2().tripleCpRelation(memberId, declarationRecordId, object : ApiRespListener<CpRelationBean>() {
            override fun onSuccess(t: CpRelationBean) {
                callback(t)
            }
        })
    }
}
