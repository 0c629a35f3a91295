/*
 * A RecyclerView that stacks its rows from the bottom and fades its top band. Each frame is drawn
 * into an offscreen layer. A vertical gradient is then drawn over the top fadeHeight pixels with
 * DST_IN, which keeps the rows' pixels only as far as the gradient is opaque.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.tools.Util

/**
 * The chat of a live room: newest at the bottom, older lines fading out at the top edge so the
 * video stays visible behind them.
 */
class LiveChatRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val fadeHeight = Util.dpToPx(24).toFloat()
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        // stackFromEnd anchors the rows to the bottom when they do not fill the view.
        layoutManager = LinearLayoutManager(context, VERTICAL, false).apply { stackFromEnd = true }
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient goes from transparent at y 0 to opaque at fadeHeight. The rectangle drawn
        // with it ends at fadeHeight, so everything below is left untouched.
        fadePaint.shader = LinearGradient(0f, 0f, 0f, fadeHeight, 0x00000000, 0xFF000000.toInt(), Shader.TileMode.CLAMP)
    }

    override fun draw(c: Canvas) {
        // The separate layer confines DST_IN to this view's own pixels, so whatever lies behind
        // the view is not cut.
        val save = c.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(c)
        c.drawRect(0f, 0f, width.toFloat(), fadeHeight, fadePaint)
        // Restoring the layer composites the faded rows back onto the real canvas.
        c.restoreToCount(save)
    }
}
