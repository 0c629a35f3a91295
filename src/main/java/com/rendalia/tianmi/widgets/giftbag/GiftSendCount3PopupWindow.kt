/*
 * Shows a popup of fixed send counts (1, 10, 99, 188, 520 and 1314) beside an anchor view. The
 * Builder inflates the layout, sets up a focusable popup that closes on an outside touch, and
 * wires each option. Each option logs the click with Tracker, passes its count to the callback,
 * then dismisses. The outer class only holds the PopupWindow and shows or dismisses it.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util

class GiftSendCount3PopupWindow {

    /**
     * Stays null until Builder.create assigns it; show and dismiss do nothing while it is null.
     */
    private var popupWindow: PopupWindow? = null

    fun dismiss() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    fun show(anchor: View) {
        if (popupWindow != null) {
            // The x offset is a raw -60 pixels, while the y offset is converted from -202 dp,
            // which lifts the popup up from below the anchor.
            popupWindow!!.showAsDropDown(anchor, -60, Util.dpToPx(-202))
        }
    }

    class Builder(val context: Context) {

        private var callback: ((Int) -> Unit)? = null

        fun setCallback(callback: ((Int) -> Unit)?): Builder {
            this.callback = callback
            return this
        }

        fun show(anchor: View) {
            create().show(anchor)
        }

        fun create(): GiftSendCount3PopupWindow {
            val menuView = LayoutInflater.from(context).inflate(R.layout.pop_live_gift_count, null)
            // Passing true makes the popup focusable, so it takes input focus while shown.
            val popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isTouchable = true
            popupWindow.isOutsideTouchable = true
            // A non-null background drawable, even one with no bitmap, is what lets the
            // outside-touch setting dismiss the popup on platform versions that need one.
            popupWindow.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))

            val window = GiftSendCount3PopupWindow()
            window.popupWindow = popupWindow

            // Each handler reads callback when clicked, so a callback set after create is still
            // used; the callback runs before the popup closes.
            menuView.findViewById<View>(R.id.value1)!!.setOnClickListener {
                Tracker.onClick(it)
                callback?.invoke(1)
                window.dismiss()
            }
            menuView.findViewById<View>(R.id.value10)!!.setOnClickListener {
                Tracker.onClick(it)
                callback?.invoke(10)
                window.dismiss()
            }
            menuView.findViewById<View>(R.id.value99)!!.setOnClickListener {
                Tracker.onClick(it)
                callback?.invoke(99)
                window.dismiss()
            }
            menuView.findViewById<View>(R.id.value188)!!.setOnClickListener {
                Tracker.onClick(it)
                callback?.invoke(188)
                window.dismiss()
            }
            menuView.findViewById<View>(R.id.value520)!!.setOnClickListener {
                Tracker.onClick(it)
                callback?.invoke(520)
                window.dismiss()
            }
            menuView.findViewById<View>(R.id.value1314)!!.setOnClickListener {
                Tracker.onClick(it)
                callback?.invoke(1314)
                window.dismiss()
            }

            return window
        }
    }
}
