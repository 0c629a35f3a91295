/*
 * Shows an animated heart wave whose vertical offset reflects a fill level from 0 to 100.
 * setProcess moves binding.heartWave down by up to emptyTranslationY, either at once or with a
 * linear animation. The image is loaded through Glide into a new WebpDrawableImageViewTarget each
 * time the view attaches. On detach that target is disposed and the drawable cleared, so loading
 * follows the window lifecycle.
 */
package com.rendalia.tianmi.triple.conversation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.rendalia.tianmi.databinding.WidgetHeartMomentView3Binding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.webp.WebpDrawableImageViewTarget

class HeartMomentView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = WidgetHeartMomentView3Binding.inflate(LayoutInflater.from(context), this)

    private val emptyTranslationY = Util.dpToPx(37)
    private var animIconTarget: WebpDrawableImageViewTarget? = null

    init {
        // Starts at level 0, so until a caller sets a value the wave sits at its full empty
        // offset.
        setProcess(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Releases a target left from an earlier attach before a new one replaces it, so only one
        // target is held at a time.
        animIconTarget?.dispose()
        animIconTarget = WebpDrawableImageViewTarget(binding.heartWave, Int.MAX_VALUE)
        Glide.with(binding.heartWave)
                .load("http://assets.example/8595b8ccbd21836619f64aa24aa6db6c")
                .into(animIconTarget!!)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animIconTarget?.dispose()
        // Clearing the drawable on detach means the image is loaded again on the next attach.
        binding.heartWave.setImageDrawable(null)
    }

    /**
     * @param process [0, 100]
     * */
    fun setProcess(process: Int, animationDuration: Long = 0L) {
        val translationPerPercent = emptyTranslationY / 100F
        // Clamps process to 0..100 before use, so 100 gives translationY 0 and 0 gives the full
        // emptyTranslationY offset; with 37 dp, 50 gives 18.5 dp.
        val targetTranslationY = (translationPerPercent * (100 - process.coerceAtMost(100).coerceAtLeast(0)))
        binding.heartWave.run {
            clearAnimation()
            // A duration of 0 sets the offset at once; any other duration animates linearly from
            // the current translationY to the target.
            if (animationDuration == 0L) {
                translationY = targetTranslationY
            } else {
                animate()
                        .setDuration(animationDuration)
                        .translationY(targetTranslationY)
                        .setInterpolator(LinearInterpolator())
                        .start()
            }
        }
    }
}
