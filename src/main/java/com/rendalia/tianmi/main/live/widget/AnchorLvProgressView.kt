/*
 * Draws a full rounded track and, over it, a rounded fill whose width is progress times the view
 * width. For example, a width of 200 at 0.35 gives a fill 70 wide.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The anchor's progress to the next level, a rounded bar from 0 to 1.
 */
class AnchorLvProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var progress = 0f
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    /**
     * toInt is needed because this literal exceeds the Int range and is a Long in Kotlin.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFD34E.toInt() }
    private val rect = RectF()

    fun setProgress(value: Float) {
        // For example, 1.4 becomes 1 and -0.2 becomes 0. invalidate then schedules onDraw.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of half the height makes both ends semicircles.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
        // At zero progress only the track is drawn.
        if (progress > 0f) {
            rect.set(0f, 0f, width * progress, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
