/*
 * getSize reports the drawable's width and, when the drawable is taller than the font, widens the
 * line's ascent and descent so that it fits. draw then places the drawable's centre on the middle
 * between ascent and descent. Both constructors go through bounded, so a drawable without bounds
 * gets its intrinsic size.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan drawn centred on the text line instead of sitting on the baseline, for icons (level,
 * gender and age, vip...) placed inside text.
 */
class VerticalImageSpan : ImageSpan {

    constructor(context: Context, bitmap: Bitmap) : super(bounded(BitmapDrawable(context.resources, bitmap)))

    constructor(context: Context, drawable: Drawable) : super(bounded(drawable))

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val imageHeight = bounds.height()
            // Example: ascent -30 and descent 8 (font height 38) with a 51 px image give extra 6,
            // so the ascent becomes -36 and the descent 15; an odd remainder goes below.
            if (imageHeight > fontHeight) {
                // The line grows evenly above and below to fit a tall image.
                val extra = (imageHeight - fontHeight) / 2
                fm.ascent = fontMetrics.ascent - extra
                fm.descent = fontMetrics.descent + (imageHeight - fontHeight - extra)
            } else {
                fm.ascent = fontMetrics.ascent
                fm.descent = fontMetrics.descent
            }
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The span's width is the right edge of the bounds, which equals the drawable's width when
        // the left edge is 0, as bounded sets it.
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        val fontMetrics = paint.fontMetricsInt
        // Centre of the text between ascent and descent, relative to the baseline y.
        val centerY = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.save()
        // With the same font, centerY is y - 11, so a 40 px image is drawn from y - 31 to y + 9.
        canvas.translate(x, (centerY - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    private companion object {
        fun bounded(drawable: Drawable): Drawable {
            if (drawable.bounds.isEmpty) {
                // The intrinsic size is -1 for a drawable that has none, so it is clamped to 0,
                // which leaves an empty span.
                drawable.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
            }
            return drawable
        }
    }
}
