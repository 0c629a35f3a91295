/*
 * Builds a small popup menu anchored to a view that reports which entry was tapped as the number 1
 * or 2. Builder.create inflates pop_user_manage into a focusable, wrap-content PopupWindow that
 * closes on an outside touch. It wires menu1 to 1 and menuB to 2, and each calls the callback and
 * then dismisses the popup. Builder.show makes a new popup on each call and shows it below the
 * anchor.
 */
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

    private var popupWindow: PopupWindow? = null

    /**
     * Does nothing when the popup was never created or is not showing.
     */
    fun dismiss() {
        val popupWindow = popupWindow
        if(popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun show(anchor: View) {
        val popupWindow = popupWindow
        if(popupWindow != null) {
            // Drops the popup below the anchor, shifted 80dp horizontally with no vertical offset.
            popupWindow.showAsDropDown(anchor, Util.dpToPx(80), Util.dpToPx(0))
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

        fun create(): TpRoomUserMenuDialog {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_user_manage, null)
            val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isTouchable = true
            popupWindow.isOutsideTouchable = true
            // Gives the popup a background drawable that has no bitmap; on older Android versions,
            // PopupWindow relies on a background to dismiss on an outside touch.
            popupWindow.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))

            val tpDialog = TpRoomUserMenuDialog()
            tpDialog.popupWindow = popupWindow

            view.findViewById<View>(R.id.menu1).setOnClickListener {
                // The callback runs before dismissal; with no callback set, a tap only closes the
                // popup.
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
