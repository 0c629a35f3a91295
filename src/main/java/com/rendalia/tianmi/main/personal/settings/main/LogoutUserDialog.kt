/*
 * Builds and shows the first account-cancel warning and reports which button was pressed. The
 * outer class cannot be created; callers make a Builder, set the callback and call show.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * First warning before the account is cancelled.
 * The callback gets type 1 for the confirm button and 0 for the other one.
 */
class LogoutUserDialog private constructor() {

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
                .setTitle("注销账号")
                .setMessage("注销后，账号的资料、聊天记录、资产等将被清空且无法恢复，请谨慎操作。")
                .setCancelable(false)
                .setNegativeButton("取消") { _, _ -> callback?.onBackClick(0) }
                .setPositiveButton("继续注销") { _, _ -> callback?.onBackClick(1) }
                .create()
                .show()
        }
    }
}
