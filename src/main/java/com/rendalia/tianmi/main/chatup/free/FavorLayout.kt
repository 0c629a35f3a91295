/*
 * Animates favor icons rising from the layout's bottom centre. addFavor picks a random registered
 * drawable and adds an ImageView sized to it. It then plays a 150 ms pop-in of alpha and scale
 * followed by a 2500 ms move along a random cubic bezier to the top edge. A random interpolator
 * shapes the whole sequence, and the view is removed when the sequence ends.
 */
package com.rendalia.tianmi.main.chatup.free

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.Random

/**
 * Floats favor images from the bottom centre up to the top along a random bezier curve, fading
 * them out on the way; each addFavor adds one image with one of the registered drawables.
 */
class FavorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * One shared Random chooses the drawable, the interpolator and all curve points.
     */
    private val random = Random()
    /**
     * Drawable ids registered with addLikeImage; duplicates are kept, which raises that image's
     * chance of being picked.
     */
    private val images = mutableListOf<Int>()
    private val interpolators = arrayOf<TimeInterpolator>(
        LinearInterpolator(),
        AccelerateInterpolator(),
        DecelerateInterpolator(),
        AccelerateDecelerateInterpolator()
    )

    init {
        // The children are drawn without clipping to their parent's bounds.
        clipChildren = false
    }

    fun addLikeImage(@DrawableRes res: Int) {
        images += res
    }

    /**
     * Does nothing before the first layout or without a registered image.
     */
    fun addFavor() {
        // Returns before layout or with no images registered.
        if (images.isEmpty() || width == 0 || height == 0) return
        val drawable = ContextCompat.getDrawable(context, images[random.nextInt(images.size)]) ?: return
        // A drawable without an intrinsic size falls back to a quarter of the width, with a square
        // height: a 400 px wide layout gives a 100 by 100 image.
        val imageWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: width / 4
        val imageHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: imageWidth
        val view = ImageView(context).apply {
            setImageDrawable(drawable)
        }
        addView(view, LayoutParams(imageWidth, imageHeight))
        // Centred horizontally and resting on the bottom edge, the same point the bezier starts
        // from.
        view.x = (width - imageWidth) / 2f
        view.y = (height - imageHeight).toFloat()

        val enter = AnimatorSet().apply {
            duration = 150
            playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f)
            )
        }
        val path = bezierAnimator(view, imageWidth, imageHeight)
        AnimatorSet().apply {
            playSequentially(enter, path)
            // The interpolator is set on the outer set, so it drives both the pop-in and the path.
            interpolator = interpolators[random.nextInt(interpolators.size)]
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Each image removes itself, so finished favors do not pile up.
                    removeView(view)
                }
            })
            start()
        }
    }

    private fun bezierAnimator(view: View, imageWidth: Int, imageHeight: Int): ValueAnimator {
        // nextInt needs a positive bound; an image as wide as the layout gives 0, which is raised
        // to 1 and always picks x 0.
        val spanX = (width - imageWidth).coerceAtLeast(1)
        val start = PointF((width - imageWidth) / 2f, (height - imageHeight).toFloat())
        val end = PointF(random.nextInt(spanX).toFloat(), 0f)
        // The first control point falls in the lower half, y from height/2 up to height: a height
        // of 800 gives y in 400 to 799.
        val control1 = PointF(random.nextInt(spanX).toFloat(), random.nextInt((height / 2).coerceAtLeast(1)) + height / 2f)
        // The second control point falls in the upper half, pulling the curve's end section
        // towards the top.
        val control2 = PointF(random.nextInt(spanX).toFloat(), random.nextInt((height / 2).coerceAtLeast(1)).toFloat())
        return ValueAnimator.ofObject(BezierEvaluator(control1, control2), start, end).apply {
            duration = 2500
            addUpdateListener {
                val point = it.animatedValue as PointF
                view.x = point.x
                view.y = point.y
                // The alpha falls from 1 to 0 as the path runs, so the image fades out just as it
                // reaches the top.
                view.alpha = 1 - it.animatedFraction
            }
        }
    }

    /**
     * A cubic bezier with fixed inner control points; ofObject supplies the start and end as p0
     * and p3. At t 0.5 the weights are 1/8, 3/8, 3/8 and 1/8.
     */
    private class BezierEvaluator(private val p1: PointF, private val p2: PointF) : TypeEvaluator<PointF> {
        override fun evaluate(t: Float, p0: PointF, p3: PointF): PointF {
            val u = 1 - t
            return PointF(
                p0.x * u * u * u + 3 * p1.x * t * u * u + 3 * p2.x * t * t * u + p3.x * t * t * t,
                p0.y * u * u * u + 3 * p1.y * t * u * u + 3 * p2.y * t * t * u + p3.y * t * t * t
            )
        }
    }
}
