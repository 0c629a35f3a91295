/*
 * Shows a full-width panel pinned to the bottom of the screen that holds FaceUnity's
 * BeautyControlView, bound to a given renderer so the user can adjust its beauty settings live.
 * Callers can only reach the private constructor through Builder. They call setRenderer, then
 * create or show, which picks the dialog theme, sets up the window layout, inflates the panel and
 * hands the renderer to the control view.
 */
package com.rendalia.tianmi.sdk.faceunity

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes

import com.rendalia.tianmi.R
import com.faceunity.FURenderer
import com.faceunity.fulivedemo.ui.control.BeautyControlView

class LiveBeautyFaceDialog private constructor(
    context: Context, @StyleRes theme: Int
) : Dialog(context, theme) {

    /**
     * Holds the builder's collected values until create() reads them.
     */
    private class Params {
        lateinit var mContext: Context
        var hasShadow: Boolean = false
        /**
         * This must be set through setRenderer before create(), because initView reads it and a
         * lateinit property that was never assigned throws.
         */
        lateinit var fuRenderer: FURenderer
    }

    class Builder(context: Context) {

        private val p: Params = Params()

        init {
            p.mContext = context
        }

        fun setRenderer(fuRenderer: FURenderer) = apply {
            p.fuRenderer = fuRenderer
        }

        fun create(): LiveBeautyFaceDialog {
            val dialog = LiveBeautyFaceDialog(
                p.mContext,
                if (p.hasShadow) {
                    // The theme depends on hasShadow, which defaults to false and so gives the
                    // no-shadow theme.
                    R.style.Theme_Light_NoTitle_Dialog
                } else {
                    R.style.Theme_Light_NoTitle_NoShadow_Dialog
                }
            )

            val window: Window? = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.BaseDialog_AnimationStyle)

                // 清除decorView内边距
                window.decorView.setPadding(0, 0, 0, 0)
                // The attributes object has to be assigned back to the window for the new width
                // and height to take effect.
                val wlp = window.attributes
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = wlp
                // 设置显示位置
                window.setGravity(Gravity.BOTTOM)
            }

            // The view is inflated with no parent, so the root's own layout_ attributes are
            // ignored and the window attributes above decide the size.
            val view = LayoutInflater.from(p.mContext).inflate(R.layout.fragment_live_beauty_2, null)

            initView(view)

            dialog.setContentView(view)
            return dialog
        }

        /**
         * Each call creates and shows a new dialog.
         */
        fun show() {
            create().show()
        }

        fun initView(view: View) {

            // Once the control view holds the renderer, slider changes act on that renderer
            // directly.
            val mFUBeautyControlView = view.findViewById<View>(R.id.fu_beauty_control) as BeautyControlView
            mFUBeautyControlView.visibility = View.VISIBLE
            mFUBeautyControlView
                .setFaceBeautyManager(p.fuRenderer)

        }

    }

}
