package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the message list and hides what scrolls above clipTop, under the title and the tip laid
 * over the list.
 */
class ConversationClipParentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var clipTop = 0

    fun setClipTop(top: Int) {
        if (clipTop == top) return
        clipTop = top
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipRect(0, clipTop, width, height)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
