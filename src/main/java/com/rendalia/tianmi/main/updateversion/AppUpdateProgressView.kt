/*
 * Draws a pill-shaped progress bar. onDraw paints the full rounded track, then a rounded fill of
 * width × progress / maxProgress, then the integer percentage centred on top. Every setter
 * invalidates, so the next frame shows the change.
 */
package com.rendalia.tianmi.main.updateversion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rendalia.tianmi.tools.Util

/**
 * Rounded download bar of the update dialog: a track in the background colour, filled from the
 * left in the progress colour up to progress / maxProgress, with the percentage in the middle.
 */
class AppUpdateProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var maxProgress = 100
        set(value) {
            // Kept at 1 or more so the divisions in onDraw never divide by zero; 0 or a negative
            // value becomes 1.
            field = value.coerceAtLeast(1)
            invalidate()
        }

    private var progress = 0
    private var bgColor = 0xFFF6F6F6.toInt()
    private var progressColor = 0xFFFF5F5F.toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Util.dpToPx(10f)
        textAlign = Paint.Align.CENTER
        color = 0xFFFFFFFF.toInt()
    }
    private val rect = RectF()

    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Clamped against the current maxProgress, so with the default 100 a call with 150 stores
        // 100; set maxProgress before feeding values.
        this.progress = progress.coerceIn(0, maxProgress)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is whatever the parent offers; height is 14dp unless the parent fixes an exact
        // height or caps it lower.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(Util.dpToPx(14), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val radius = h / 2
        rect.set(0f, 0f, width.toFloat(), h)
        paint.color = bgColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Example: width 300px with progress 25 of 100 gives a 75px fill, while progress 0 skips
        // the fill.
        val filled = width * progress.toFloat() / maxProgress
        if (filled > 0) {
            // Never narrower than the height, so a small value still draws as a round dot.
            rect.set(0f, 0f, filled.coerceAtLeast(h), h)
            paint.color = progressColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        // Integer division truncates: 1 of 3 shows 33%.
        val percent = "${progress * 100 / maxProgress}%"
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically.
        canvas.drawText(percent, width / 2f, h / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
