/*
 * Item decoration that gives each item except the first a left offset of one equal share of the
 * free width.
 */
package com.rendalia.tianmi.main.noble.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spreads the items of a horizontal list evenly over its width: the free width is divided among
 * the [gapCount] gaps between the items.
 */
class GridSpaceItemDecoration(private val gapCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // No offset is given to the first item (position 0), to a view without an adapter position
        // (-1), when gapCount is zero, or when the list holds one item or none.
        if (position <= 0 || gapCount <= 0 || itemCount <= 1) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Uses the fixed layout width if there is one, otherwise the measured width. This item's
        // width stands in for every item.
        val itemWidth = view.layoutParams?.width?.takeIf { it > 0 } ?: view.measuredWidth
        val free = parent.width - parent.paddingLeft - parent.paddingRight - itemWidth * itemCount
        // Example: a width of 360 with no padding, 5 items of 48 and 4 gaps gives free 120 and gap
        // 30. Integer division leaves any remainder at the right end, and a list that already
        // fills the width gets no gap.
        val gap = if (free > 0) free / gapCount else 0
        outRect.set(gap, 0, 0, 0)
    }
}
