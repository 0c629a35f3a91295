/*
 * Shows a row of dots marking the selected banner page, with solid white for the selected dot and
 * translucent white for the others. set(count) rebuilds the row as count dots with a spacer
 * between each pair, and hides the row when count is one or less. attach(pager) registers a page
 * listener that recolours the dots by position modulo dot count, so large virtual positions still
 * land on a dot. Height is forced to the dot size. Size and spacing default to 4dp and 5dp.
 */
package com.rendalia.tianmi.widgets.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util

class IndicatorView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
    /**
     * Holds only the dots, in order, without spacers; update indexes into this list.
     */
    private val dotViews = mutableListOf<View>()
    private var pager: ViewPager? = null

    private var dotSize = 0f

    private var spacing = 0f

    /**
     * Every dot shares one params object; spacers are spacing wide and dotSize tall.
     */
    private var dotLayoutParam: ViewGroup.MarginLayoutParams
    private var spacingLayoutParam: ViewGroup.MarginLayoutParams

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.IndicatorView).apply {
            dotSize = this.getDimension(
                0, Util.dpToPx(4, context).toFloat()
            )

            spacing = this.getDimension(
                1, Util.dpToPx(5, context).toFloat()
            )
            dotLayoutParam = ViewGroup.MarginLayoutParams(dotSize.toInt(), dotSize.toInt())
            spacingLayoutParam = ViewGroup.MarginLayoutParams(spacing.toInt(), dotSize.toInt())
        }.recycle()
    }

    fun set(count: Int) {
        initial(count)
    }

    private fun createSpacing(): View {
        val view = View(context)
        view.layoutParams = spacingLayoutParam
        return view
    }

    private fun createDot(): View {
        return View(context).apply {
            layoutParams = dotLayoutParam
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a detach the dots stop updating until attach is called again.
        pager?.removeOnPageChangeListener(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always exactly dotSize, whatever the parent asks for.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(dotSize.toInt(), MeasureSpec.EXACTLY)
        )
    }

    private fun initial(count: Int) {
        dotViews.clear()
        removeAllViewsInLayout()
        // For count 4 the children are four dots and three spacers: seven views.
        repeat(count) {
            createDot().run {
                dotViews.add(this)
                addView(this)
                if (it < count - 1) {
                    addView(createSpacing())
                }
            }
        }
        //默认为0
        update(0)

        visibility = if (count <= 1) View.GONE else View.VISIBLE
    }

    fun attach(viewPager: ViewPager) {
        // Unhooks any previous pager, so the indicator follows only one pager.
        this.pager?.removeOnPageChangeListener(listener)

        viewPager.addOnPageChangeListener(listener)
        this.pager = viewPager
    }

    private fun update(position: Int) {
        val size = dotViews.size
        if (size > 0) {
            // For example, position 10 with 4 dots selects dot 2.
            val index = position % size
            dotViews.forEachIndexed { i, view ->
                view.setBackgroundResource(
                    if (i == index) R.drawable.shape_ffffff_oval else R.drawable.shape_7fffffff_oval
                )
            }
        }
    }

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            update(position)
        }
    }
}
