package com.rendalia.tianmi.tools

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toasts from any thread; a new toast replaces the one still showing instead of queueing behind
 * it.
 */
object ToastUtil {

    private var current: Toast? = null

    fun showToast(message: String) {
        Util.runOnUIThread {
            current?.cancel()
            current = Toast.makeText(Util.appContext, message, Toast.LENGTH_SHORT).also { it.show() }
        }
    }

    fun showToast(@StringRes resId: Int) = showToast(Util.getString(resId))

    /**
     * Shows view as the toast, centred on the screen.
     */
    @Suppress("DEPRECATION")
    fun showCustomToast(view: View) {
        Util.runOnUIThread {
            current?.cancel()
            current = Toast(Util.appContext).also {
                it.view = view
                it.duration = Toast.LENGTH_SHORT
                it.setGravity(Gravity.CENTER, 0, 0)
                it.show()
            }
        }
    }
}
