/*
 * Wraps the app's AlertDialog with a fixed title, the award text as its message, and a cancelable
 * setting. create() adds a positive button with no listener.
 */
package com.rendalia.tianmi.main.closefriend.rank

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * The award just drawn on the best-friend lottery wheel.
 */
class BestFriendZpResultDialog private constructor(private val dialog: AlertDialog) {

    fun show() = dialog.show()

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context).setTitle("恭喜获得").setCancelable(true)

        fun setResultText(text: CharSequence?): Builder = apply { builder.setMessage(text) }

        fun create() = BestFriendZpResultDialog(builder.setPositiveButton("确定", null).create())

        // Each call builds and shows a new dialog.
        fun show() = create().also { it.show() }
    }
}
