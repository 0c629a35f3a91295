/*
 * Subclasses choose, per adapter position, which sides of a cell get a gap. getItemOffsets
 * reserves dividerWidth on those sides, and onDraw paints the same strips in the colour, beneath
 * the cells.
 */
package com.rendalia.tianmi.widgets.sysalbum

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of dividerWidth around grid cells, on the sides that getItemSidesIsHaveOffsets names for
 * each position (left, top, right, bottom); a colour other than 0 fills the gaps.
 */
abstract class GridItemDecoration(
    private val dividerWidth: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    /**
     * Which sides of the cell at itemPosition get a gap: left, top, right, bottom.
     */
    abstract fun getItemSidesIsHaveOffsets(itemPosition: Int): Array<Boolean>

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no gap.
        if (position == RecyclerView.NO_POSITION) return
        // Missing entries count as false: [true, false, true] gives left and right gaps of
        // dividerWidth and no top or bottom gap.
        val sides = getItemSidesIsHaveOffsets(position)
        outRect.set(
            if (sides.getOrElse(0) { false }) dividerWidth else 0,
            if (sides.getOrElse(1) { false }) dividerWidth else 0,
            if (sides.getOrElse(2) { false }) dividerWidth else 0,
            if (sides.getOrElse(3) { false }) dividerWidth else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Colour 0 is fully transparent, so nothing is drawn.
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val sides = getItemSidesIsHaveOffsets(position)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // Strips lie just outside the cell, in the reserved space: with dividerWidth 2 and a
            // cell left edge of 100, the strip runs from x 98 to 100.
            if (sides.getOrElse(0) { false }) c.drawRect(left - dividerWidth, top, left, bottom, paint)
            if (sides.getOrElse(1) { false }) c.drawRect(left, top - dividerWidth, right, top, paint)
            if (sides.getOrElse(2) { false }) c.drawRect(right, top, right + dividerWidth, bottom, paint)
            // Each strip spans only the cell's own width or height, so this cell paints no corner
            // squares.
            if (sides.getOrElse(3) { false }) c.drawRect(left, bottom, right, bottom + dividerWidth, paint)
        }
    }
}
