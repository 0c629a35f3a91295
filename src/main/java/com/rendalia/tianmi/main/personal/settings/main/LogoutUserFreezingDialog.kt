/*
 * Offers to recover an account that is frozen during cancellation. Callers make a Builder, pass
 * the listener and the message to setCallback, then call show.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * The account is frozen while being cancelled (code 4022); confirming takes the account back.
 */
class LogoutUserFreezingDialog private constructor() {

    interface Callback {
        fun onConfirm()
    }

    class Builder(private val context: Context) {
        private var callback: Callback? = null
        /**
         * Stays empty until setCallback; show then falls back to the default message.
         */
        private var tip: String = ""

        fun setCallback(callback: Callback, tip: String): Builder {
            this.callback = callback
            this.tip = tip
            return this
        }

        /**
         * Not cancelable; only the confirm button calls back, and the other button reports
         * nothing.
         */
        fun show() {
            AlertDialog.Builder(context)
                .setTitle("账号冻结中")
                .setMessage(tip.ifEmpty { "您的账号正在注销中，是否找回账号？" })
                .setCancelable(false)
                .setNegativeButton("取消") { _, _ -> }
                .setPositiveButton("找回账号") { _, _ -> callback?.onConfirm() }
                .create()
                .show()
        }
    }
}
