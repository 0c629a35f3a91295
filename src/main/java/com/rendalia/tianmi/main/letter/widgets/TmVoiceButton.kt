package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.rendalia.tianmi.tools.Util

/**
 * The recording indicator of the voice input: bars that follow the recent microphone levels, or a
 * text (the countdown near the end) in their place.
 */
class TmVoiceButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val maxBars = 16
    private val levels = ArrayDeque<Int>()
    private var content: String = ""

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        textSize = Util.dpToPx(14).toFloat()
    }

    /**
     * Shows text instead of the bars; an empty text clears the bars too.
     */
    fun setContent(text: String) {
        content = text
        if (text.isEmpty()) levels.clear()
        invalidate()
    }

    /**
     * level runs from 0 to 200.
     */
    fun addVoiceSize(level: Int) {
        content = ""
        levels.addLast(level.coerceIn(0, 200))
        while (levels.size > maxBars) levels.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        if (content.isNotEmpty()) {
            canvas.drawText(content, width / 2f, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            return
        }
        if (levels.isEmpty()) return
        val barWidth = Util.dpToPx(3).toFloat()
        val gap = Util.dpToPx(3).toFloat()
        val total = levels.size * barWidth + (levels.size - 1) * gap
        var x = (width - total) / 2
        val maxHalf = height * 0.4f
        levels.forEach {
            val half = (Util.dpToPx(2) + maxHalf * it / 200f)
            canvas.drawRect(x, cy - half, x + barWidth, cy + half, barPaint)
            x += barWidth + gap
        }
    }
}
