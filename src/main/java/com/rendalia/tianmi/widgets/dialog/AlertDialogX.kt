/*
 * Builds a centered alert dialog in two stages. Builder setters only store the title, message,
 * button labels and callbacks, checkbox label and cancelability in a private holder, and create()
 * turns them into a dialog. create() sizes the window, inflates the layout, hides an empty title
 * or message, and wires the buttons so each click is logged and dismisses before any callback
 * runs. show() is create() followed by show(), and isChecked is read from the built dialog
 * afterwards.
 */
package com.rendalia.tianmi.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R

class AlertDialogX private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * There is one holder per Builder, carrying the stored settings and, after create(), the
     * inflated views. Click listeners read the callbacks from here at click time, so calling a
     * button setter after create() changes what an already built dialog calls.
     */
    private class Params {
        lateinit var mContext: Context
        var mTitle: String? = null
        var mMessage: String? = null
        var confirmText: String? = null
        var cancelText: String? = null
        var checkBoxText: String? = null
        var canCancel: Boolean = true
        var confirmCallback: DialogInterface.OnClickListener? = null
        var cancelCallback: DialogInterface.OnClickListener? = null

        lateinit var tTitle: TextView
        lateinit var tMessage: TextView
        lateinit var tCancel: TextView
        lateinit var tConfirm: TextView
        lateinit var checkBox: CheckBox
    }

    class Builder(context: Context) {
        private val p = Params()

        init {
            p.mContext = context
        }

        fun setMessage(message: String): Builder {
            p.mMessage = message
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            p.canCancel = cancelable
            return this
        }

        fun setPositiveButton(
            text: String,
            callback: DialogInterface.OnClickListener
        ): Builder {
            p.confirmText = text
            p.confirmCallback = callback
            return this
        }

        fun setTitle(title: String): Builder {
            p.mTitle = title
            return this
        }

        fun setCheckBoxText(text: String): Builder {
            p.checkBoxText = text
            return this
        }

        fun show() {
            create().show()
        }

        fun setNegativeButton(text: String, callback: DialogInterface.OnClickListener): Builder {
            p.cancelText = text
            p.cancelCallback = callback
            return this
        }

        fun create(): AlertDialogX {
            val dialog = AlertDialogX(p.mContext, R.style.Theme_Light_NoTitle_Dialog)
            val r = p.mContext.resources
            // Density is rounded to a whole number before scaling the side padding
            val scale =
                (r.displayMetrics.density + 0.5f).toInt()
            // Each side gets 40 times the rounded density in pixels. Density 2.75 rounds to 3,
            // giving 120 px per side, and density 1.5 rounds to 2, giving 80 px.
            val width = scale * 40

            // This step is skipped when the dialog has no window. Full width plus the decor
            // padding insets the dialog on both sides, and reassigning attributes applies the
            // change.
            dialog.window?.apply {
                decorView.setPadding(width, 0, width, 0)
                attributes.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    attributes = this
                }
            }
            // Each lookup asserts non-null, so a layout missing any of these five ids throws here.
            val contentView = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_alert2_x, null).apply {
                p.tMessage = findViewById<TextView>(R.id.message)!!
                p.tCancel = findViewById<TextView>(R.id.cancel)!!
                p.tConfirm = findViewById<TextView>(R.id.confirm)!!
                p.tTitle = findViewById<TextView>(R.id.title)!!
                p.checkBox = findViewById<CheckBox>(R.id.checkBox)!!

                p.tMessage.text = p.mMessage
                // A null message becomes empty text in the TextView, so both null and empty hide
                // it.
                p.tMessage.visibility = if (p.tMessage.text.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                p.tTitle.text = p.mTitle
                p.tTitle.visibility = if (p.tTitle.text.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // The cancel button shows only when a negative callback was set. Its callback
                // receives which set to 0, after the dismiss.
                if (p.cancelCallback != null) {
                    p.tCancel.text = p.cancelText
                    p.tCancel.setOnClickListener {
                        Tracker.onClick(it)
                        dialog.dismiss()
                        p.cancelCallback?.onClick(dialog, 0)
                    }
                    p.tCancel.visibility = View.VISIBLE
                } else {
                    p.tCancel.visibility = View.GONE
                }
                // The confirm button is always clickable and always dismisses, and its callback
                // receives which set to 1. Without a positive callback, its label stays as the
                // layout defines it.
                if (p.confirmCallback != null) {
                    p.tConfirm.text = p.confirmText
                    p.tConfirm.setOnClickListener {
                        Tracker.onClick(it)
                        dialog.dismiss()
                        p.confirmCallback?.onClick(dialog, 1)
                    }
                } else {
                    p.tConfirm.setOnClickListener {
                        Tracker.onClick(it)
                        dialog.dismiss()
                    }
                }
                // Without a label, the checkbox keeps the visibility given in the layout.
                if (p.checkBoxText != null) {
                    p.checkBox.text = p.checkBoxText
                    p.checkBox.visibility = View.VISIBLE
                }
            }

            dialog.setContentView(contentView)
            // canCancel is true by default and governs both outside touches and the back key.
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)
            return dialog
        }
    }

    /**
     * This looks the checkbox up in the dialog's own content, so it works only after create() has
     * set that content. Otherwise the assertion throws.
     */
    val isChecked
        get() = findViewById<CheckBox>(R.id.checkBox)!!.isChecked
}
