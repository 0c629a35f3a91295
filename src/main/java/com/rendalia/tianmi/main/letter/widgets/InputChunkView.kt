/*
 * Shows an inflated input chunk and makes it blink. `init()` starts a repeating integer animation
 * whose update listener toggles the chunk's visibility, and detaching from the window cancels and
 * drops that animator. Nothing blinks until `init()` is called, and each further call cancels the
 * running animator before starting a new one.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.databinding.ViewInputChunkBinding

class InputChunkView : ConstraintLayout {

    private var animator: ValueAnimator? = null
    private val binding = ViewInputChunkBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Blinks the input chunk: shown on value 0, hidden on the other values
    fun init() {
        animator?.cancel()
        // With linear timing over 1000 ms, `ofInt(0, 2)` yields 0 for the first half of each cycle
        // and 1 for the second half, reaching 2 only at the very end, so the chunk is visible for
        // about 500 ms of each second.
        animator = ValueAnimator.ofInt(0, 2).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 1000L
            addUpdateListener {
                binding.inputChunk.visibility = if (it.animatedValue != 0) View.GONE else View.VISIBLE
            }
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

}
