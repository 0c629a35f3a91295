/*
 * Draws expanding, fading circles centred in the view, like a ripple. startAnimation runs an
 * endless ValueAnimator used only as a per-frame tick. Each tick grows and fades every live wave
 * by scaleStep and alphaStep, adds a new wave once duration / circleCount ms have passed, and
 * invalidates. onDraw paints the waves and drops those whose alpha has reached 0. updateStep
 * derives the steps from duration, so at one tick per 16 ms an alpha of 255 or a scale range of 1
 * is covered in about duration ms.
 */
package com.rendalia.tianmi.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.rendalia.tianmi.R

import kotlin.math.max

class CircularWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val circularWaves = mutableListOf<CircularWave>()
    private val paint: Paint = Paint()
    private var animator: ValueAnimator? = null
    private var lastAddCircularWave = 0L

    /**
     * Defaults to 7680 ms; with 6 circles a new wave starts every 1280 ms.
     */
    private var duration = 256L * 15 * 2
    private var circleCount = 6
    private var startScale: Float = 0.3f
    private var startAlpha: Int = 128
    private var waveColor: Int = Color.WHITE
    private var alphaOffset: Float = 1.0f

    private var scaleStep = 0.0f  // 每隔 16ms 步进的 scale
    private var alphaStep = 0     // 每隔 16ms 步进的 alpha

    init {
        paint.isAntiAlias = true
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularWaveView)
        // Styleable values are read by index, and each falls back to the default above when unset.
        duration = typedArray.getInteger(2, duration.toInt()).toLong()
        circleCount = typedArray.getInt(0, circleCount)
        waveColor = typedArray.getColor(1, waveColor)
        startAlpha = typedArray.getInt(3, startAlpha)
        startScale = typedArray.getFloat(4, startScale)
        typedArray.recycle()
        updateStep()
    }

    fun startAnimation() {
        stopAnimation()
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            // The animated value is never read, so this one-second repeat only keeps frames
            // coming.
            duration = 1 * 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                circularWaves.forEach { circularWave ->
                    circularWave.scale += scaleStep
                    circularWave.alpha -= alphaStep
                    if (circularWave.alpha < 0) {
                        circularWave.alpha = 0
                    }
                    if (circularWave.scale > 1.0f) {
                        circularWave.scale = 1.0f
                    }
                }
                val now = System.currentTimeMillis()
                // A circleCount of 0 makes this Long division throw; after stopAnimation resets
                // lastAddCircularWave to 0, the first tick adds a wave at once.
                if (now - lastAddCircularWave >= this@CircularWaveView.duration / circleCount) {
                    circularWaves.add(CircularWave())
                    lastAddCircularWave = now
                }
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.also {
            it.cancel()
            animator = null
            circularWaves.clear()
            lastAddCircularWave = 0L
            postInvalidate()
        }
    }

    fun isAnimationPlaying() = animator != null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        val radius = max(width, height) / 2.0f
        circularWaves.iterator().also { iterator ->
            while (iterator.hasNext()) {
                val circularWave = iterator.next()
                paint.setColor(circularWave.color)
                paint.setAlpha((circularWave.alpha * alphaOffset).toInt())
                canvas.drawCircle(width / 2.0f, height / 2.0f, circularWave.scale * radius, paint)
                // A wave is drawn once more at alpha 0 and then removed, which keeps the list from
                // growing.
                if (circularWave.alpha == 0) {
                    iterator.remove()
                }
            }
        }
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        updateStep()
    }

    /**
     * Count, scale, alpha and colour changes reach only waves created later, since each
     * CircularWave copies them when built.
     */
    fun setCircleCount(count: Int) {
        circleCount = count
    }

    fun setStartScale(scale: Float) {
        startScale = scale
    }

    fun setStartAlpha(alpha: Int) {
        startAlpha = alpha
    }

    fun setWaveColor(color: Int) {
        waveColor = color
    }

    fun setAlphaOffset(offset: Float) {
        alphaOffset = offset
    }

    private fun updateStep() {
        // Rounded to nearest and kept at least 1; for 7680 ms it is 255/480 + 0.5 = 1, so a wave
        // starting at alpha 128 fades out after 128 ticks while its 0.3 scale grows by 1/480 per
        // tick.
        alphaStep = (255 / (duration / 16.0f) + 0.5f).toInt()
        if (alphaStep == 0) {
            alphaStep = 1
        }
        scaleStep = 1.0f / (duration / 16.0f)
    }

    private inner class CircularWave {
        var scale = startScale
        var alpha = startAlpha
        var color = waveColor
    }
}
