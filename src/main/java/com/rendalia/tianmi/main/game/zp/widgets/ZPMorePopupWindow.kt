/*
 * Builds a dropdown "more" menu with two entries: the first opens the game history fragment, the
 * second opens a rule image dialog when a rule URL is known. Builder.create inflates the menu
 * layout and wraps it in a PopupWindow that is focusable and dismisses on outside touch. It then
 * hands that window to a new ZPMorePopupWindow, whose show and dismiss act only on it. Both menu
 * entries dismiss the window after handling the click.
 */
package com.rendalia.tianmi.main.game.zp.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.game.GameHistoryFragment
import com.rendalia.tianmi.main.game.GameRuleImageDialog
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class ZPMorePopupWindow {
    /**
     * Stays null until Builder.create assigns it, so show and dismiss on an instance made any
     * other way do nothing.
     */
    private var popupWindow: PopupWindow? = null


    fun dismiss() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun show(anchor: View) {
        popupWindow?.let {
            // The window drops below the anchor, shifted 24dp left and 3dp up from the anchor's
            // bottom-left corner.
            it.showAsDropDown(anchor, -Util.dpToPx(24), -Util.dpToPx(3))
        }
    }

    class Builder(val context: Context) {

        private var activityRuleUrl: String? = null

        fun show(anchor: View) {
            create().show(anchor)
        }

        fun setRuleUrl(ruleUrl: String?): Builder {
            activityRuleUrl = ruleUrl
            return this
        }

        fun create(): ZPMorePopupWindow {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_zp_more, null)
            // The final true makes the window focusable, so it takes input while shown.
            val thePopupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            thePopupWindow.isTouchable = true
            thePopupWindow.isOutsideTouchable = true
            // A drawable with a null bitmap draws nothing, leaving the window background
            // transparent.
            thePopupWindow.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
            val moreWindow = ZPMorePopupWindow()
            moreWindow.popupWindow = thePopupWindow
            val menu1 = view.findViewById<View>(R.id.menu1)
            menu1.setOnClickListener {
                GameHistoryFragment().show(ViewUtil.getFragmentActivity(it)?.supportFragmentManager)
                moreWindow.dismiss()
            }
            val menu2 = view.findViewById<View>(R.id.menu2)
            menu2.setOnClickListener {
                // The builder field is read at click time, so setRuleUrl on the same builder after
                // create still affects windows it already made.
                val ruleUrl = activityRuleUrl
                // A null or empty URL skips the dialog, but the window is still dismissed below.
                if (!ruleUrl.isNullOrEmpty()) {
                    GameRuleImageDialog(context).show(ruleUrl)
                }
                moreWindow.dismiss()
            }
            return moreWindow
        }
    }
}
