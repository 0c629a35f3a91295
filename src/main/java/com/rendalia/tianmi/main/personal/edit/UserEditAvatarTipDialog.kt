/*
 * Shows a full-width tip panel anchored to the bottom of the screen, with confirm and cancel
 * buttons. A Builder keeps the context and an optional callback in Params, and create() sets a
 * window animation and a fixed height, inflates the layout and wires the buttons. Confirming
 * dismisses the panel and calls the callback with which set to 0. Cancelling only dismisses it.
 */
package com.rendalia.tianmi.main.personal.edit

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util

class UserEditAvatarTipDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    class Builder(context: Context) {
        private val p = Params()

        init {
            p.mContext = context
        }

        fun show() {
            create().show()
        }

        fun setCallback(callback: DialogInterface.OnClickListener): Builder {
            p.callback = callback
            return this
        }

        fun create(): UserEditAvatarTipDialog {
            val dialog = UserEditAvatarTipDialog(p.mContext, R.style.Theme_Light_NoTitle_Dialog)

            dialog.window?.run {
                setWindowAnimations(R.style.BaseDialog_AnimationStyle)
                // Zero decor padding lets the panel reach both screen edges.
                decorView.setPadding(0, 0, 0, 0)

                val lp: WindowManager.LayoutParams = attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                // The height is fixed at 393 dp converted to pixels, whatever the content size.
                lp.height = Util.dpToPx(393)
                attributes = lp
                setGravity(Gravity.BOTTOM)
            }

            val view = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_user_edit_avatar_tip, null)

            view.findViewById<View>(R.id.confirm).setOnClickListener {
                Tracker.onClick(it)
                dialog.dismiss()
                p.callback?.onClick(dialog, 0)
            }

            view.findViewById<View>(R.id.cancel).setOnClickListener {
                Tracker.onClick(it)
                dialog.dismiss()
            }

            dialog.setContentView(view)
            // canCancel is true, so back presses and outside taps close the dialog without calling
            // the callback.
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)

            return dialog
        }

        private class Params {
            lateinit var mContext: Context

            var callback: DialogInterface.OnClickListener? = null
            var canCancel = true
        }
    }

}
