/*
 * Image view that shows a loaded background and draws a nickname centred over it as outlined text.
 * setData stores the text style and starts the image load. onDraw paints the stroked and then the
 * filled text, first shortening it with ellipseText to fit the view width.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class CoupleNicknameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private val paint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
    }
    private var nickname: String? = null
    private var textColor = 0
    private var strokeColor = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        nickname?.also {
            if (it.isNotEmpty()) {
                paint.apply {
                    style = Paint.Style.FILL_AND_STROKE
                    color = strokeColor
                }
                val text = ellipseText(nickname!!, paint)
                canvas.apply {
                    save()
                    // Centres the text horizontally and puts the baseline half a text size below
                    // the middle, e.g. height 60 and textSize 20 give a baseline at 40.
                    translate((width - paint.measureText(text)) / 2f, height / 2f + paint.textSize / 2f)
                    drawText(text, 0, text.length, 0f, 0f, paint)
                    paint.color = textColor
                    paint.style = Paint.Style.FILL
                    drawText(text, 0, text.length, 0f, 0f, paint)
                    restore()
                }
            }
        }
    }

    fun setData(
        bgUrl: String, nickname: String, textSizePx: Int, textColor: Int, strokeWidthPx: Int,
        strokeColor: Int, isFakeBoldText: Boolean) {
        load(bgUrl)
        this.nickname = nickname
        this.textColor = textColor
        this.strokeColor = strokeColor
        paint.textSize = textSizePx.toFloat()
        // Stroke width only affects the first, stroked pass.
        paint.strokeWidth = strokeWidthPx.toFloat()
        paint.isFakeBoldText = isFakeBoldText
        postInvalidate()
    }

    private fun ellipseText(src: String, paint: Paint): String {
        if (paint.measureText(src) > width) {
            // Tries ever shorter prefixes plus "...", longest first; if even "..." alone is too
            // wide, the full text is returned unchanged.
            for (i in src.length - 1 downTo 0) {
                val trySubText = src.substring(0, i) + "..."
                if (paint.measureText(trySubText) <= width) {
                    return trySubText
                }
            }
        }
        return src
    }
}
