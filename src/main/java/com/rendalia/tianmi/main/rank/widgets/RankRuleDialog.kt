/*
 * Builds a modal dialog that shows one message string and a confirm button that closes it. Callers
 * go through Builder: setData stores the text in Params, and create or show turns those params
 * into a themed, full-width dialog.
 */
package com.rendalia.tianmi.main.rank.widgets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import com.rendalia.tianmi.R

class RankRuleDialog private constructor(context: Context, @StyleRes theme: Int) : Dialog(context, theme) {

    class Builder constructor(context: Context) {

        private val p = Params()

        init {
            p.mContext = context
        }

        /**
         * Each call builds a new dialog from the current params.
         */
        fun show() {
            create().show()
        }

        fun setData(data: String): Builder {
            p.data = data
            return this
        }

        @SuppressLint("ClickableViewAccessibility")
        fun create(): RankRuleDialog {
            val dialog = RankRuleDialog(p.mContext, R.style.Theme_Light_NoTitle_Dialog)
            // The density is rounded to a whole number before it is multiplied, so the padding is
            // always a multiple of 40. A density of 2.75 gives 3 × 40 = 120 px, and 1.5 gives 2 ×
            // 40 = 80 px.
            val padding = (p.mContext.resources.displayMetrics.density + 0.5f).toInt() * 40
            dialog.window?.run {
                this.decorView.setPadding(padding, 0, padding, 0)
                val layoutParams = this.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.attributes = layoutParams
            }

            val inflater = LayoutInflater.from(p.mContext)
            val contentView = inflater.inflate(R.layout.dialog_rank_rule, null)
            contentView.findViewById<TextView>(R.id.message).apply {
                this.text = p.data
            }
            contentView.findViewById<View>(R.id.confirm).apply {
                this.setOnClickListener { dialog.dismiss() }
            }

            dialog.setContentView(contentView)
            // canCancel keeps its default of true, so a tap outside the dialog or the back key
            // also dismisses it.
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)
            return dialog
        }

        private class Params {
            lateinit var mContext: Context
            var canCancel: Boolean = true
            var data : String? = null
        }
    }

}
