/*
 * Handles the server's reply to checking the code for the bound number. Success resets the form
 * for entering the new number; failure closes the loading dialog and may show the server's
 * message.
 */
package com.rendalia.tianmi.main.personal.settings.main

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * The code sent to the bound number is correct: the screen switches to entering the new number,
 * which is then bound with its own code (第二次绑定).
 */
class CheckPhoneRespListener(
    private val loadingDialog: LoadingDialog,
    private val activity: AccountUpdateBindPhoneValActivity,
) : ApiRespListener<Any?>() {

    override fun onSuccess(t: Any?) {
        loadingDialog.dismiss()
        // After both texts are cleared, notifyButtonStateChanged lets the button follow the now
        // empty fields.
        activity.releaseUI()
        activity.binding.etPhone.isEnabled = true
        activity.binding.etPhone.setText("")
        activity.binding.etCode.setText("")
        activity.binding.etPhone.hint = "请输入新手机号"
        activity.notifyButtonStateChanged()
    }

    override fun onFailure(e: Throwable) {
        // The base handling runs first; a toast appears only for a ServerException with a
        // non-empty respTip, so other errors show nothing here.
        super.onFailure(e)
        loadingDialog.dismiss()
        if (e is ServerException && !e.respTip.isNullOrEmpty()) {
            Util.showToast(e.respTip)
        }
    }
}
