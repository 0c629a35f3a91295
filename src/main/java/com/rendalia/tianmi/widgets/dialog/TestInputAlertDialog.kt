/*
 * Builds a platform AlertDialog around a single EditText when the object is constructed; show only
 * displays it. Confirm reads the field at click time and passes its text, which may be empty, to
 * callback; cancel has no listener of its own.
 */
package com.rendalia.tianmi.widgets.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText

/**
 * Test-tool dialog: asks for one line of text and hands it to callback.
 */
class TestInputAlertDialog(context: Context, title: String, private val callback: Callback) {

    interface Callback {
        fun output(data: String)
    }

    private val input = EditText(context)

    private val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setView(input)
        .setNegativeButton("取消", null)
        .setPositiveButton("确定") { _, _ -> callback.output(input.text.toString()) }
        .create()

    fun show() = dialog.show()
}
