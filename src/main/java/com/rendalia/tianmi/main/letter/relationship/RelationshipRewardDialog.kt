/*
 * Shows a dialog with a reward number and a single button that closes it. Builder stores the
 * context and an optional integer in Params, and create builds the themed dialog at full width
 * with 35dp side padding. create inflates the layout, writes the number into the value text and
 * has the button report the click to Tracker before dismissing. Because canCancel is fixed at
 * false, neither the back key nor a touch outside closes it.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.LetterMsgRespInfo
import com.rendalia.tianmi.tools.Util

class RelationshipRewardDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Holds the builder's state until create reads it.
     */
    private class Params {

        lateinit var mContext: Context
        val canCancel = false
        /**
         * Stays null when setData is never called; the value text is then set to null and shows
         * nothing.
         */
        var data: Int? = null
    }

    companion object {
        fun tryShowRewordAfterSendLetterMessage(data: LetterMsgRespInfo) {
            Util.runOnUIThread {
            }
        }
    }

    class Builder(context: Context) {

        private val p: Params = Params()

        init {
            p.mContext = context
        }

        fun setData(data: Int): Builder {
            p.data = data
            return this
        }

        /**
         * Each call builds and shows a new dialog.
         */
        fun show() {
            create().show()
        }

        fun create(): RelationshipRewardDialog {
            val dialog = RelationshipRewardDialog(p.mContext, R.style.Theme_Light_NoTitle_Dialog)
            val scale = p.mContext.resources.displayMetrics.density
            // Density rounded to a whole pixel count: 2.75 + 0.5 = 3.25 gives 3, so the side
            // padding is 105px.
            val dp = (scale + 0.5f).toInt()
            dialog.window?.let { window ->
                window.decorView.setPadding(35 * dp, 0, 35 * dp, 0)
                val attributes = window.attributes
                // Matching the parent width leaves the decor view padding to act as the side
                // margins.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = attributes
            }

            val view = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_relationship_reward, null)
            view.findViewById<View>(R.id.get)
                .setOnClickListener {
                    Tracker.onClick(it)
                    dialog.dismiss()
                }

            val value = view.findViewById<TextView>(R.id.value)
            value.text = p.data?.toString()

            dialog.setContentView(view)
            // Both flags come from canCancel, which is false.
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)
            return dialog
        }
    }
}
