/*
 * Reacts to an accepted withdraw request by toasting and asking AppUserController for a fresh
 * balance; failures are not overridden here.
 */
package com.rendalia.tianmi.main.wallet

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util

/**
 * The withdraw request was accepted: tell the user and refresh the balance, which the
 * withdraw screen observes.
 */
class WithdrawApplyListener : ApiRespListener<Any>() {
    override fun onSuccess(t: Any) {
        Util.showToast("提现申请已提交")
        AppUserController.requestBalance()
    }
}
