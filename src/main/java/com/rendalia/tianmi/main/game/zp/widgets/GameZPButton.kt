/*
 * A pill-shaped button built in code, with two stacked, centred labels. The constructor lays out
 * the labels and supplies a default pink gradient. setup fills both labels and hides the second
 * when it has nothing to show.
 */
package com.rendalia.tianmi.main.game.zp.widgets

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.rendalia.tianmi.tools.Util

/**
 * A draw button of the wheel game: the draw count on the first line, its price below; an empty
 * sub text hides the second line.
 */
class GameZPButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val text = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 15f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(0xFFFFFFFF.toInt())
    }
    private val subText = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 10f
        setTextColor(0xCCFFFFFF.toInt())
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = Util.dpToPx(6)
        // The sides get twice the vertical padding: 12 dp left and right, 6 dp top and bottom.
        setPadding(padding * 2, padding, padding * 2, padding)
        // A background given in XML is set by the super constructor and kept; the gradient applies
        // only when there is none.
        if (background == null) {
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(0xFFFF7BAC.toInt(), 0xFFFF4D7E.toInt())
            ).apply {
                // The 22 dp radius rounds the ends into a pill shape at typical button heights.
                cornerRadius = Util.dpToPx(22f)
            }
        }
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setup(text: String?, subText: String?) {
        this.text.text = text
        this.subText.text = subText
        // Null or empty sub text sets the second line to GONE, so the first line centres alone.
        this.subText.isVisible = !subText.isNullOrEmpty()
    }
}
