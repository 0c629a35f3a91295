/*
 * A bet button built in code: an image stretched over the whole frame, with a centred amount label
 * on top. setup fills the image and label, and setSelect switches the look. The constructor starts
 * the button unselected, so a new button is dimmed and has no outline.
 */
package com.rendalia.tianmi.main.game.mining.widgets

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * One bet button of the mining game: the game's button image with the bet amount on it; the
 * selected one gets a bright outline and full opacity.
 */
class GameMiningBuyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }
    private val amount = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(0xFFFFFFFF.toInt())
    }
    /**
     * One outline drawable per button, reused on every selection. It has a 2 dp stroke, 8 dp
     * corners and no fill, so the image shows through.
     */
    private val selectedOutline = GradientDrawable().apply {
        cornerRadius = Util.dpToPx(8f)
        setStroke(Util.dpToPx(2), 0xFFFFE36B.toInt())
    }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the image, so the label draws over it.
        addView(amount, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setSelect(false)
    }

    /**
     * An empty or non-http url keeps the current image, as RechargeZPButton does.
     */
    fun setup(imageUrl: String, betAmount: Int) {
        // Only URLs starting with "http" (https included) are loaded.
        if (imageUrl.isNotEmpty() && imageUrl.startsWith("http")) {
            image.load(imageUrl)
        }
        // For example, a bet of 10 shows "x10".
        amount.text = "x$betAmount"
    }

    fun setSelect(selected: Boolean) {
        isSelected = selected
        // The foreground draws over the children, so the outline sits on top of the image.
        foreground = if (selected) selectedOutline else null
        // Unselected buttons draw at 70% opacity.
        alpha = if (selected) 1f else 0.7f
    }
}
