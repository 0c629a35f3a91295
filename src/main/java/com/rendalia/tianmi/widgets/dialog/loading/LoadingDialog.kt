/*
 * Draws a small loading box in code and shows it as a dialog. onCreate builds the box, a spinner
 * centred in a rounded, padded frame, and makes the window background transparent so that only the
 * box shows over a light dim. The Builder only decides whether back may cancel it; touches outside
 * never do.
 */
package com.rendalia.tianmi.widgets.dialog.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.rendalia.tianmi.basic.dp

/**
 * A spinner in a dark rounded box over the dimmed screen, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val box = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                cornerRadius = 10.dp.toFloat()
                setColor(0xCC000000.toInt())
            }
            // With a 40 dp spinner, 20 dp on each side gives an 80 dp square box.
            val padding = 20.dp
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context), FrameLayout.LayoutParams(40.dp, 40.dp, Gravity.CENTER))
        }
        setContentView(box)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.2f)
        }
    }

    class Builder(private val context: Context) {
        private var cancelable = true

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun create(): LoadingDialog {
            return LoadingDialog(context).also {
                it.setCancelable(cancelable)
                it.setCanceledOnTouchOutside(false)
            }
        }
    }
}
