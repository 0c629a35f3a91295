/*
 * Text span that draws its text over a background bitmap loaded with Glide, as an outlined label
 * of fixed width. updateTargetView starts the image load, or just redraws the host view once the
 * bitmap is there. draw places the bitmap and then paints the text twice, first stroked in
 * strokeColor and then filled in textColor, so the outline shows around the glyphs.
 */
package com.rendalia.tianmi.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rendalia.tianmi.tools.OSSImageUtil

class CoupleNicknameSpan(
    targetView: View?,
    private val backgroundUrl: String,
    private val widthPx: Int,
    private val heightPx: Int,
    private val strokeWidthPx: Int,
    private val strokeColor: Int,
    private val textColor: Int
) : DynamicDrawableSpan() {
    private var bitmap: Bitmap? = null

    init {
        updateTargetView(targetView)
    }

    /**
     * Reserves widthPx whatever the text, and leaves fm untouched so the line height does not
     * change.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return widthPx
    }

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        bitmap?.also { bitmap ->
            val fm: Paint.FontMetricsInt = paint.fontMetricsInt
            // Right-aligns the bitmap within widthPx and centres it on the text's vertical middle:
            // for y = 50, ascent -20, descent 5 and a 30 px bitmap, top is 42.5 - 15 = 27.5.
            val left = x + (widthPx - bitmap.width)
            val top = (y + y + fm.descent + fm.ascent) / 2f - bitmap.height / 2f
            canvas.apply {
                save()
                translate(left, top)
                drawBitmap(bitmap, 0f, 0f, null)
                restore()
            }
        }
        // The passed-in paint is changed in place, so it keeps these settings after draw returns.
        paint.apply {
            strokeWidth = strokeWidthPx.toFloat()
            style = Paint.Style.FILL_AND_STROKE
            color = strokeColor
            textAlign = Paint.Align.LEFT
        }
        canvas.apply {
            save()
            translate(x + (widthPx - paint.measureText(text, start, end)) / 2f, y.toFloat())
            drawText(text, start, end, 0f, 0f, paint)
            paint.color = textColor
            paint.style = Paint.Style.FILL
            drawText(text, start, end, 0f, 0f, paint)
            restore()
        }
    }

    /**
     * No drawable is used because draw paints everything itself.
     */
    override fun getDrawable(): Nothing? {
        return null
    }

    fun updateTargetView(view: View?) {
        if (view == null) {
            return
        }
        bitmap?.also {
            view.apply { if (isAttachedToWindow) postInvalidate() }
        } ?: run {
            val glideUrl = OSSImageUtil.thumbnail(backgroundUrl, widthPx, heightPx, quality = 100)
            Glide.with(view)
                .asBitmap()
                .load(glideUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        bitmap = resource
                        view.apply { if (isAttachedToWindow) postInvalidate() }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        bitmap = null
                    }
                })
        }
    }
}
