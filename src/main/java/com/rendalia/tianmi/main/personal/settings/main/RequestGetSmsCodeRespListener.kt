/*
 * Reacts to the request that sends a verification code: success closes the loading dialog and
 * starts the activity's countdown.
 */
package com.rendalia.tianmi.main.personal.settings.main

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * A sent code starts the 60 s countdown of the get-code button.
 */
class RequestGetSmsCodeRespListener(
    private val loadingDialog: LoadingDialog,
    private val activity: AccountUpdateBindPhoneValActivity,
) : ApiRespListener<Any?>() {

    override fun onSuccess(t: Any?) {
        loadingDialog.dismiss()
        activity.startCountDown()
    }

    override fun onFailure(e: Throwable) {
        // Base handling runs first; only a ServerException with a non-empty respTip shows a toast.
        super.onFailure(e)
        loadingDialog.dismiss()
        if (e is ServerException && !e.respTip.isNullOrEmpty()) {
            Util.showToast(e.respTip)
        }
    }
}
