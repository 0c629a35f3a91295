/*
 * Draws one rounded shape per pager page, centred in the view, and follows a ViewPager through
 * attach(). set() fixes the page count and select() the highlighted page. The pager's page-change
 * listener calls select() as pages turn. Width is measured from the count, height from the dot
 * size plus padding.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.tools.Util

/**
 * Page dots under the pages of a gift panel: the current page's dot is a wide bar, the others are
 * small dots. Hidden while there is at most one page.
 */
class ChatBackpackIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dotSize = Util.dpToPx(4, context).toFloat()
    private val selectedWidth = Util.dpToPx(10, context).toFloat()
    private val spacing = Util.dpToPx(5, context).toFloat()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var selected = 0
    private var pager: ViewPager? = null

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    fun set(count: Int) {
        this.count = count
        // Keeps the highlight inside the new range: selected 4 with a new count of 3 falls back to
        // page 0.
        if (selected >= count) selected = 0
        visibility = if (count <= 1) GONE else VISIBLE
        requestLayout()
        invalidate()
    }

    fun select(index: Int) {
        selected = index
        invalidate()
    }

    fun attach(viewPager: ViewPager) {
        // Only one pager is followed at a time; the previous one loses the listener.
        pager?.removeOnPageChangeListener(listener)
        viewPager.addOnPageChangeListener(listener)
        pager = viewPager
        select(viewPager.currentItem)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is removed here and is added again only by another attach().
        pager?.removeOnPageChangeListener(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The last dot has no spacing after it: 3 pages give 10 + 2 × (4 + 5) = 28 dp.
        val width = if (count <= 0) 0f else selectedWidth + (count - 1) * (dotSize + spacing)
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) return
        val contentWidth = selectedWidth + (count - 1) * (dotSize + spacing)
        var x = (width - contentWidth) / 2f
        val top = (height - dotSize) / 2f
        // A corner radius of half the dot height makes the dots circles and the wide one a pill.
        val radius = dotSize / 2f
        for (i in 0 until count) {
            val w = if (i == selected) selectedWidth else dotSize
            paint.color = if (i == selected) 0xFFFF5475.toInt() else 0x4DFFFFFF
            canvas.drawRoundRect(x, top, x + w, top + dotSize, radius, radius, paint)
            x += w + spacing
        }
    }
}
