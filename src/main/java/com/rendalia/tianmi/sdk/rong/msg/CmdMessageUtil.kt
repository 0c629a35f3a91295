/*
 * Turns command-message payloads into feedback for the user: either a toast showing the payload's
 * raw JSON text, or an alert dialog on the topmost activity.
 */
package com.rendalia.tianmi.sdk.rong.msg

import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.tools.Util.Companion.runOnUIThread
import com.rendalia.tianmi.tools.Util.Companion.showToast
import com.rendalia.tianmi.widgets.dialog.AlertDialog

import org.json.JSONObject

class CmdMessageUtil {

    companion object {

        fun handleToast(data: JSONObject?) {
            showToast(data?.toString())
        }

        fun handleAlert(data: JSONObject?) {
            val message: String? = data?.optString("message")
            // optString yields an empty string for a missing key, so an empty confirmText falls
            // back to the default button label, and a missing or empty message shows no dialog.
            val confirmText: String? = data?.optString("confirmText")?.takeIf { it.isNotEmpty() }
            if (!message.isNullOrEmpty()) {
                runOnUIThread {
                    // No dialog appears when there is no top activity.
                    Activities.get().top?.let {
                        AlertDialog.Builder(it)
                            .setMessage(message)
                            .setPositiveButton(confirmText ?: "好的") { dialog, which ->
                                Tracker.onClick(dialog, which)
                            }
                            .create()
                            .show()
                    }
                }
            }
        }
    }
}
