/*
 * Builds and shows the final account-cancel confirmation and reports which button was pressed. The
 * outer class cannot be created; callers make a Builder, set the callback and call show.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * Last confirmation before the account is cancelled.
 * The callback gets type 1 for the confirm button and 0 for the other one.
 */
class LogoutUserSecondDialog private constructor() {

    interface Callback {
        /**
         * type is never null when one of the two buttons calls it.
         */
        fun onBackClick(type: Int?)
    }

    class Builder(private val context: Context) {
        private var callback: Callback? = null

        fun setCallback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        /**
         * Not cancelable, so the dialog ends only through a button; without a callback the buttons
         * report nothing.
         */
        fun show() {
            AlertDialog.Builder(context)
                .setTitle("确认注销")
                .setMessage("确定要注销当前账号吗？注销后将无法再次登录。")
                .setCancelable(false)
                .setNegativeButton("再想想") { _, _ -> callback?.onBackClick(0) }
                .setPositiveButton("确定注销") { _, _ -> callback?.onBackClick(1) }
                .create()
                .show()
        }
    }
}
