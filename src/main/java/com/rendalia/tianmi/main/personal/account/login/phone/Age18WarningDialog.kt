/*
 * Shows a warning dialog built through a nested Builder that holds the context and an optional
 * click listener. create() sizes the window to its content and centres it, inflates the layout and
 * wires its two buttons. Cancel dismisses the dialog and calls Activities.get().finishAll().
 * Confirm dismisses the dialog and hands it to the stored listener. show() is create() followed by
 * show().
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities

/**
 * The constructor is private, so instances come only from Builder.create().
 */
class Age18WarningDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private class Params {
        lateinit var mContext: Context
        var callback: DialogInterface.OnClickListener? = null
        val canCancel: Boolean = false
    }

    class Builder(context: Context) {
        private val p = Params().apply {
            mContext = context
        }

        fun show() {
            create().show()
        }

        fun setCallback(callback: DialogInterface.OnClickListener): Builder {
            p.callback = callback
            return this
        }

        fun create(): Age18WarningDialog {
            // The window attributes are set before setContentView, and the dialog has not been
            // shown yet when this runs.
            val dialog = Age18WarningDialog(p.mContext, R.style.Theme_Light_NoTitle_Dialog)
            dialog.window?.let {
                val layoutParams = it.attributes
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = layoutParams
                it.setGravity(Gravity.CENTER)
            }
            val view: View =
                LayoutInflater.from(p.mContext).inflate(R.layout.dialog_age_18_warning, null)
            val cancel: View = view.findViewById(R.id.cancel)
            cancel.setOnClickListener(View.OnClickListener {
                Tracker.onClick(it)
                dialog.dismiss()
                Activities.get().finishAll()
            })
            val confirm: View = view.findViewById(R.id.confirm)
            confirm.setOnClickListener(View.OnClickListener {
                Tracker.onClick(it)
                dialog.dismiss()
                // The property is copied to a local so the null check and the call see the same
                // value, and Kotlin can smart-cast it.
                val callback = p.callback
                if (callback != null) {
                    // The which argument passed to the listener is always 1.
                    callback.onClick(dialog, 1)
                }
            })
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)
            return dialog
        }
    }
}
