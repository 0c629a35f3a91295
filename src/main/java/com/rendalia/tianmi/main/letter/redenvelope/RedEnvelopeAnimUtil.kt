/*
 * Plays the detail page's entry from positions measured in the dialog. enter sets the first line's
 * size and both lines' colours, then slides each header view from its old screen y to its laid-out
 * place over 400 ms with deceleration.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import java.io.Serializable

/**
 * The move from the opened red packet dialog into the detail page: the detail header starts where
 * the dialog's parts were (red top, avatar, the two lines) and slides to its own place.
 */
object RedEnvelopeAnimUtil {

    /**
     * Where the dialog's parts were on screen (y below the status bar), with the text sizes (sp)
     * and colours of the two lines.
     */
    data class RedEnvelopeTransition(
        val topWidth: Int,
        val topHeight: Int,
        val topY: Int,
        val avatarY: Int,
        val text1Size: Int,
        val text1Color: Int,
        val text1Y: Int,
        val text2Size: Int,
        val text2Color: Int,
        val text2Y: Int,
    ) : Serializable

    private const val DURATION = 400L

    /**
     * Starts [view] at [fromY] (screen y) and slides it to where it is laid out.
     */
    fun slideFrom(view: View, fromY: Int) {
        // Posted so it runs after layout, when getLocationOnScreen gives the final place. Example:
        // fromY 300 and a laid-out y of 500 start the view at translationY -200, which then eases
        // to 0.
        view.post {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            view.translationY = (fromY - location[1]).toFloat()
            view.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(DURATION).start()
        }
    }

    fun enter(transition: RedEnvelopeTransition, top: View, avatar: View, text1: TextView, text2: TextView) {
        text1.textSize = transition.text1Size.toFloat()
        text1.setTextColor(transition.text1Color)
        text2.setTextColor(transition.text2Color)
        slideFrom(top, transition.topY)
        slideFrom(avatar, transition.avatarY)
        slideFrom(text1, transition.text1Y)
        slideFrom(text2, transition.text2Y)
        // Once the slides have had their DURATION (the start delay), the first line's size is set
        // back to 16, the size buildContent gives it.
        text1.animate().setStartDelay(DURATION).withEndAction { text1.textSize = 16f }.start()
    }
}
