/*
 * Draws a row of small dots, one per page, with the selected dot in a highlighted shape and the
 * rest in a plain shape. set(count) rebuilds the dots and selects the first one. The selection
 * then changes through select(index) or through page changes reported by a ViewPager given to
 * attach. The pager is kept only so its listener can be moved to a new pager or removed when the
 * view leaves the window. Height is forced to the 5dp dot size whatever the parent asks for.
 */
package com.rendalia.tianmi.main.letter.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util

class EmotionIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null
    /**
     * One instance is built lazily on the first createDot call and given to every dot: 5dp square
     * with an 8dp left margin, so dots are spaced 8dp apart.
     */
    private val dotLayoutParam: ViewGroup.MarginLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(Util.dpToPx(5), Util.dpToPx(5)).apply {
            setMargins(
                Util.dpToPx(8),
                0,
                0,
                0
            )
        }
    }
    private val dotViews = ArrayList<View>()
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            update(position)
        }
    }

    fun select(index: Int) {
        update(index)
    }

    fun set(count: Int) {
        initial(count)
    }

    fun attach(viewPager: ViewPager) {
        // Unregisters from the previous pager first, so page changes from an old pager no longer
        // move the dots.
        pager?.removeOnPageChangeListener(listener)
        viewPager.addOnPageChangeListener(listener)
        pager = viewPager
    }

    private fun initial(count: Int) {
        dotViews.clear()
        // Both the list and the child views are emptied, so dot indexes stay equal to child order.
        removeAllViewsInLayout()
        for (i in 0 until count) {
            createDot().let { dotView ->
                dotViews.add(dotView)
                addView(dotView)
            }
        }
        // Highlights dot 0. For count 0 this does nothing because update skips an empty list.
        update(0)
        // A single page gets no visible dot: it is highlighted above, then painted transparent.
        if (count <= 1) {
            dotViews.firstOrNull()?.apply {
                setBackgroundResource(R.color.transparent)
            }
        }
    }

    private fun update(selected: Int) {
        val size = dotViews.size
        if (size > 0) {
            // Wraps the index onto the dots. For example, with 4 dots, selected 6 highlights dot
            // 2.
            val adjustedSelected = (selected % size)
            dotViews.forEachIndexed { index, dotView ->
                dotView.setBackgroundResource(
                    if (index == adjustedSelected) R.drawable.shape_ff5475_3
                    else R.drawable.shape_d8d8d8_3
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always fixed to the dot size
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(Util.dpToPx(5), MeasureSpec.EXACTLY)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pager?.removeOnPageChangeListener(listener)
    }

    private fun createDot(): View {
        return View(context).apply {
            layoutParams = dotLayoutParam
        }
    }
}
