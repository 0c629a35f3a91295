/*
 * Fetches the condition into groupInviteInfo. requesting is set before the call and cleared in
 * both callbacks, and logoutClear resets it along with the value.
 */
package com.rendalia.tianmi.main.makefriends

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.t1v1.T1v1GroupInviteConditionInfo
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.Util

/**
 * The 1v1 group-invite condition of the logged-in user (call/quickInviteCondition), which among
 * others decides whether the "best" tab is shown. Requests made while one is running are merged.
 */
object GroupInviteHelper {

    val groupInviteInfo = MutableLiveData<T1v1GroupInviteConditionInfo?>()

    private var requesting = false

    fun requestT1v1GroupInviteCondition() {
        // Throws IllegalArgumentException when called off the main thread. requesting is read and
        // written here without locking.
        require(Util.isMainThread())
        // A call made while a request runs, or while logged out, returns at once. The caller then
        // gets the result only through groupInviteInfo.
        if (requesting || !LoginUtil.isLogin()) {
            return
        }
        requesting = true
        getApi2().t1v1GroupInviteCondition(object : ApiRespListener<T1v1GroupInviteConditionInfo?>() {
            override fun onSuccess(t: T1v1GroupInviteConditionInfo?) {
                requesting = false
                // A null response is published as null.
                groupInviteInfo.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // A failure leaves groupInviteInfo as it was. Clearing the flag lets the next call
                // try again.
                requesting = false
            }
        })
    }

    fun logoutClear() {
        requesting = false
        groupInviteInfo.value = null
    }
}
