/*
 * Builds a one-off award dialog that shows a box's description and thumbnail and offers close and
 * confirm actions. Builder methods store data and the confirm listener in a private Params holder,
 * and create() reads that holder once to inflate the layout, bind the views and size the window.
 * Because the dialog's constructor is private, dialogs can only be made through Builder.create()
 * or Builder.show().
 */
package com.rendalia.tianmi.main.personal.newguide

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.GirlNewGuideBoxInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

class GirlNewGuideAlertDialog : Dialog {

    private class Params {
        lateinit var mContext: Context
        /**
         * No Builder setter writes this, so create() always passes true to both cancel settings.
         */
        var canCancel = true
        var confirmCallback: DialogInterface.OnClickListener? = null

        var data: GirlNewGuideBoxInfo? = null
    }

    class Builder(context: Context) {
        private val p: Params = Params()

        init {
            p.mContext = context
        }

        fun setData(data: GirlNewGuideBoxInfo): Builder = apply { p.data = data }

        fun setPositiveCallback(callback: DialogInterface.OnClickListener): Builder = apply { p.confirmCallback = callback }

        /**
         * Each call builds and shows a new dialog from the current Params, so calling it twice
         * shows two dialogs.
         */
        fun show() {
            create().show()
        }

        fun create(): GirlNewGuideAlertDialog {
            val dialog = GirlNewGuideAlertDialog(p.mContext, R.style.Theme_Light_NoTitle_Dialog)
            // Density is rounded to a whole number before multiplying, e.g. density 2.75 gives
            // (3.25).toInt() = 3, so the padding is 120px on each side.
            val padding = (p.mContext.resources.displayMetrics.density + 0.5f).toInt() * 40
            val window = dialog.window
            window?.let {
                val parent = window.decorView
                parent.setPadding(padding, 0, padding, 0)
                val lp = window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = lp
            }
            val view = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_girl_new_guide_alert2, null)
            view.findViewById<View>(R.id.close).setOnClickListener {
                dialog.dismiss()
            }

            view.findViewById<TextView>(R.id.text).also {
                it.text = p.data?.awardDec
            }

            view.findViewById<ImageView>(R.id.image).also {
                it.loadThumbnails(p.data?.awardImg, Util.dpToPx(86))
            }

            // Only openFlag == 1 gives full opacity; any other value, or missing data, dims the
            // button to 0.5, but it stays clickable either way.
            view.findViewById<TextView>(R.id.confirm).also {view ->
                view.alpha = if (p.data?.openFlag == 1) 1f else 0.5f
                if (p.confirmCallback != null) {
                    view.setOnClickListener {
                        dialog.dismiss()
                        // The dialog is dismissed before the listener runs, and the listener gets
                        // the dialog with which = 1.
                        p.confirmCallback?.onClick(dialog, 1)
                    }
                } else {
                    view.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)
            return dialog
        }
    }


    private constructor(context: Context, themeResId: Int) : super(context, themeResId)
}
