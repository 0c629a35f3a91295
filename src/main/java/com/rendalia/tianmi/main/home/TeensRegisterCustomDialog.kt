/*
 * Builds the teens-mode prompt through a Builder. The Builder stores an optional callback, and
 * show creates a dialog that cannot be cancelled, with two buttons that each report their type.
 * The private constructor means the Builder is the only way in.
 */
package com.rendalia.tianmi.main.home

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * Teens mode prompt shown once after registration; confirm opens the guardian password setup.
 * The callback gets type 1 for the confirm button and 0 for the other one.
 */
class TeensRegisterCustomDialog private constructor() {

    interface Callback {
        fun onBackClick(type: Int?)
    }

    class Builder(private val context: Context) {
        /**
         * With no callback set, both buttons just close the dialog.
         */
        private var callback: Callback? = null

        fun setCallback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        fun show() {
            // A new dialog is built on every show call, so calling show twice opens two dialogs.
            AlertDialog.Builder(context)
                .setTitle("青少年模式")
                .setMessage("为呵护未成年人健康成长，我们推出了青少年模式。开启后部分功能将受到限制。")
                .setCancelable(false)
                .setNegativeButton("我知道了") { _, _ -> callback?.onBackClick(0) }
                .setPositiveButton("开启青少年模式") { _, _ -> callback?.onBackClick(1) }
                .create()
                .show()
        }
    }
}
