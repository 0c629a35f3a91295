/*
 * Draws two stroked arcs with one shared paint: first the full track circle, then the progress arc
 * over it. Every style setter invalidates, so the next onDraw reads the new values. The ring sits
 * inside the padding, inset by half the stroke so the stroke is not clipped at the edges.
 */
package com.rendalia.tianmi.main.t1v1.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rendalia.tianmi.tools.Util

/**
 * A ring that fills clockwise from the top as [progress] goes from 0 to 1 (recording time, the
 * countdown before a call ends).
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var progress: Float = 0f
        set(value) {
            // Values outside 0..1 are clamped, so 1.3 draws a full ring and -0.2 draws none.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** Same as assigning [progress], for the callers that set it as a call. */
    @JvmName("setProgressValue")
    fun setProgress(value: Float) {
        progress = value
    }

    var strokeWidth: Float = Util.dpToPx(3).toFloat()
        set(value) {
            field = value
            invalidate()
        }

    var progressColor: Int = 0xFFFF5C8D.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var trackColor: Int = 0x33FFFFFF
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        paint.strokeWidth = strokeWidth
        paint.color = trackColor
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = progressColor
        // Canvas angles start at three o'clock and grow clockwise, so -90 starts the arc at the
        // top. Progress 0.25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(rect, -90f, 360f * progress, false, paint)
    }
}
