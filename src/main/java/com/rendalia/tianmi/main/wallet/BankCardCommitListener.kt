/*
 * Handles the reply to a bank card bind request. Both outcomes first dismiss the loading dialog.
 * Success toasts, requests a fresh balance from AppUserController and finishes the host activity,
 * while failure only toasts.
 */
package com.rendalia.tianmi.main.wallet

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * Result of the bind request sent by [BindBankCardFragment]: on success the balance (with its bind flags) is
 * refreshed and the bind screen closes; on failure the server's tip is shown and the form stays.
 */
class BankCardCommitListener(
    private val loadingDialog: LoadingDialog,
    private val fragment: BindBankCardFragment,
) : ApiRespListener<Any?>() {

    override fun onSuccess(t: Any?) {
        Util.tryCatchInvoke { loadingDialog.dismiss() }
        Util.showToast("绑定成功")
        AppUserController.requestBalance()
        // Nothing is finished when the fragment is no longer attached to an activity.
        fragment.activity?.finish()
    }

    override fun onFailure(e: Throwable) {
        Util.tryCatchInvoke { loadingDialog.dismiss() }
        // Errors that are not ServerException show their own message instead.
        Util.showToast((e as? ServerException)?.respTip ?: e.message)
    }
}
