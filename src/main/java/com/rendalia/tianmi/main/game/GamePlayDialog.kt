/*
 * A dialog that wraps one game view centered on a full-width, transparent window. It cannot be
 * closed by back or by a touch outside, so only the game's own end closes it.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog

/**
 * Shows a one-round game view (rock-paper-scissors, guess number) in the middle of the screen
 * until the round is over; it cannot be cancelled meanwhile, so the result is always reported.
 */
class GamePlayDialog(context: Context, gameView: View) : AppCompatDialog(context, 0) {

    init {
        // The container centers the game view at its own size.
        val container = FrameLayout(context)
        container.addView(gameView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(container)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Without the decor padding, the full width and the centering depend only on the game
            // view.
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            // Full width with centered gravity keeps the game view in the middle of the screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
            setGravity(Gravity.CENTER)
            // No dim, so the screen behind stays visible during the round.
            setDimAmount(0f)
        }
    }
}
