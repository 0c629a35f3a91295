/*
 * A clickable compound button whose two labels come from a layout inflated into this
 * ConstraintLayout. setUIData fills the labels, and setEnabled ties the dimming to the enabled
 * state.
 */
package com.rendalia.tianmi.main.game.egg.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.EggButtonViewBinding

/**
 * One "smash" button of the egg game: the main text (e.g. 扎1次) and the cost under it. A
 * disabled button is dimmed.
 */
class EggButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views as children at once.
     */
    private val binding = EggButtonViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        isFocusable = true
    }

    fun setUIData(text: String?, subText: String?) {
        binding.buttonText.text = text.orEmpty()
        // A null value becomes an empty string, so stale text from an earlier call is cleared.
        binding.buttonCount.text = subText.orEmpty()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled buttons draw at 60% opacity.
        alpha = if (enabled) 1f else 0.6f
    }
}
