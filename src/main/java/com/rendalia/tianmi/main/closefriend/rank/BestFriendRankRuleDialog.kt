/*
 * Wraps the app's AlertDialog with a fixed title, the rule text as its message, and a cancelable
 * setting. create() adds a positive button with no listener.
 */
package com.rendalia.tianmi.main.closefriend.rank

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * The rules of the best-friend sign-in and its lottery.
 */
class BestFriendRankRuleDialog private constructor(private val dialog: AlertDialog) {

    fun show() = dialog.show()

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context).setTitle("规则说明").setCancelable(true)

        fun setRuleText(text: CharSequence?): Builder = apply { builder.setMessage(text) }

        fun create() = BestFriendRankRuleDialog(builder.setPositiveButton("我知道了", null).create())

        // Each call builds and shows a new dialog.
        fun show() = create().also { it.show() }
    }
}
