package com.rendalia.tianmi.triple.room.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util

class TpRoomUserMenuDialog {

    private var internal: PopupWindow? = null

    fun dismiss() {
        val internal = internal
        if(internal != null && internal.isShowing) {
            internal.dismiss()
        }
    }

    fun show(anchor: View) {
        val internal = internal
        // If create() did not set a popup, show does nothing.
        if(internal != null) {
            // The popup drops below the anchor, shifted 80dp to the right.
            internal.showAsDropDown(anchor, Util.dpToPx(80), Util.dpToPx(0))
        }
    }

    class Builder(val context: Context) {

        private var callback: ((Int) -> Unit)? = null

        fun setCallback(callback: ((Int) -> Unit)?) = this.apply {
            this.callback = callback
        }

        fun show(anchor: View) {
            create().show(anchor)
        }

        /**
         * Each call inflates a new view and popup, so callbacks bind to the callback value current
         * at creation.
         */
        fun create(): TpRoomUserMenuDialog {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_user_manage, null)
            val pw = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            pw.isTouchable = true
            pw.isOutsideTouchable = true
            // A non-null background, even an empty bitmap, is set alongside outside-touchable so
            // taps outside the popup dismiss it.
            pw.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))

            val tpDialog = TpRoomUserMenuDialog()
            tpDialog.internal = pw

            // Item 1 maps to the management menu and item 2 to report; the callback runs before
            // the popup is dismissed.
            view.findViewById<View>(R.id.menu1).setOnClickListener {
                callback?.invoke(1)
                tpDialog.dismiss()
            }
            view.findViewById<View>(R.id.menuB).setOnClickListener {
                callback?.invoke(2)
                tpDialog.dismiss()
            }
            return tpDialog
        }

    }
}
