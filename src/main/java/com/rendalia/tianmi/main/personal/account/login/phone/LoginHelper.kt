/*
 * showing stops a second notice from stacking on one that is already open. It is set just before
 * the dialog is shown and cleared in the dismiss listener.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * Shows the server's logout notice (code 4019) once; confirming it logs the user out.
 */
object LoginHelper {

    private var showing = false

    fun showLogoutAlertTip(message: String?) {
        // Everything runs on the UI thread, so showing needs no locking and the dialog is built on
        // that thread.
        Util.runOnUIThread {
            if (showing) return@runOnUIThread
            // Without a foreground activity the user is logged out directly.
            val top = Activities.get().top
            if (top == null || top.isFinishing) {
                LoginUtil.logout()
                return@runOnUIThread
            }
            showing = true
            // Built with setCancelable(false), so the only way out is the confirm button, which
            // logs the user out. A null message shows as empty text.
            val dialog = AlertDialog.Builder(top)
                .setTitle(Util.getString(R.string.tip))
                .setMessage(message ?: "")
                .setCancelable(false)
                .setPositiveButton(Util.getString(R.string.ok)) { _, _ ->
                    LoginUtil.logout()
                }.create()
            // Clearing the flag on dismiss lets a later notice be shown again.
            dialog.setOnDismissListener {
                showing = false
            }
            dialog.show()
        }
    }
}
