/*
 * Animates a TextView's text size and text color between two transition states. Both capture
 * passes record the view's pixel text size and current color under the two keys. createAnimator
 * then builds one 0-to-1 animator whose listener interpolates size linearly and color through an
 * ARGB evaluator, writing both to the end view on every frame. No animator is made when either
 * side is missing, is not a TextView, or is unchanged.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.rendalia.tianmi.tools.Util
import kotlin.math.max
import kotlin.math.min

class TextColorSize : Transition() {

    companion object {
        private const val PROPNAME_TEXT_SIZE: String = "android:text:size"
        private const val PROPNAME_COLOR: String = "android:text:color"
    }

    /**
     * Created on first use and reused for every frame of every animator from this transition.
     */
    private val argbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    override fun captureStartValues(transitionValues: TransitionValues) = captureValues(transitionValues)
    override fun captureEndValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    private fun captureValues(transitionValues: TransitionValues) {
        val view: View = transitionValues.view
        if (view is TextView) {
            transitionValues.values[PROPNAME_TEXT_SIZE] = view.textSize
            transitionValues.values[PROPNAME_COLOR] = view.currentTextColor
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) return null
        if (startValues.view !is TextView || endValues.view !is TextView) return null
        val view: TextView = endValues.view as TextView
        // Missing values fall back to default sizes and a transparent color
        val startTextSize = startValues.values[PROPNAME_TEXT_SIZE] as Float? ?: Util.dpToPx(20f)
        val endTextSize = endValues.values[PROPNAME_TEXT_SIZE] as Float? ?: Util.dpToPx(17f)
        val startTextColor = startValues.values[PROPNAME_COLOR] as Int? ?: 0
        val endTextColor = endValues.values[PROPNAME_COLOR] as Int? ?: 0
        // Returning null skips animating a text view whose size and color are both unchanged.
        if (startTextSize == endTextSize && startTextColor == endTextColor) return null

        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedFraction: Float = valueAnimator.animatedValue as Float
            // Linear interpolation: a 60px start and a 51px end at fraction 0.5 give 55.5px.
            val textSize = startTextSize + (endTextSize - startTextSize) * animatedFraction
            // The pixel unit matches the captured textSize, so the value is applied without
            // rescaling.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            // Only the color fraction is clamped to 0..1, keeping it between the two end colors;
            // the size line uses the raw fraction.
            val color = argbEvaluator.evaluate(max(0f, min(1f, animatedFraction)), startTextColor, endTextColor) as Int
            view.setTextColor(color)
        }
        return animator
    }

}
