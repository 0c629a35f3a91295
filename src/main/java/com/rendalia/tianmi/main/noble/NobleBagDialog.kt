/*
 * Builds and shows a new dialog each time show is called, and the confirm button opens
 * NobleActivity with the same context. An empty tip falls back to a fixed message, but a blank
 * tip, such as a single space, is shown unchanged.
 */
package com.rendalia.tianmi.main.noble

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * Shown when a gift may only be sent by a noble: the server's tip, with a way to the noble page.
 */
class NobleBagDialog(private val context: Context, private val tip: String) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle("贵族专属")
            .setMessage(tip.ifEmpty { "该礼物为贵族专属礼物，开通贵族后即可赠送" })
            .setPositiveButton("去开通") { _, _ -> NobleActivity.start(context) }
            .setNegativeButton("取消", null)
            .show()
    }
}
