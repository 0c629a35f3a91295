/*
 * Lays out up to nine images as a single sized image or as a grid of equal square cells, with a
 * fixed gap between cells. setImageData decides the columns and rows and attaches image views from
 * a reused pool. onMeasure then fixes the cell size, and onLayout places each cell from its index.
 * The adapter creates the views, loads the images once layout is done, and gets the clicks and
 * long-clicks.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.rendalia.tianmi.tools.Util

/**
 * Photo grid of up to nine images: one image takes the size set by setSingleImgSize, four make a
 * two-by-two grid, any other count fills rows of three. Images come from the adapter, which also
 * draws them and gets the taps.
 */
class PhotosContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Stored without its type parameter, since the view only hands the items back to the adapter.
     */
    private var adapter: PhotosContentViewAdapter<Any?>? = null
    private var data: List<Any?> = emptyList()
    /**
     * A pool that only grows; views made for a longer list are reused by later, shorter ones.
     */
    private val imageViews = mutableListOf<ImageView>()

    /**
     * Gap between cells in both directions, in pixels.
     */
    private val gap = Util.dpToPx(4)
    private var singleWidth = 0
    private var singleHeight = 0
    /**
     * Set by setImageData and read by onLayout to turn an index into a row and a column.
     */
    private var columns = 3
    private var rows = 0
    /**
     * Computed in onMeasure and reused by onLayout, so a layout pass needs a measure pass before
     * it.
     */
    private var cellSize = 0

    @Suppress("UNCHECKED_CAST")
    fun <T> setAdapter(adapter: PhotosContentViewAdapter<T>) {
        this.adapter = adapter as PhotosContentViewAdapter<Any?>
    }

    /**
     * A width or height of 0 turns the single-image mode off, and one image then takes one grid
     * cell.
     */
    fun setSingleImgSize(width: Int, height: Int) {
        singleWidth = width
        singleHeight = height
        requestLayout()
    }

    /**
     * Only the first nine items are shown; an empty list hides the grid.
     */
    fun <T> setImageData(list: MutableList<T>) {
        data = list.take(MAX_COUNT)
        val count = data.size
        visibility = if (count == 0) GONE else VISIBLE
        // Example: 5 items give 3 columns and (5 + 2) / 3 = 2 rows; 4 items give 2 columns and 2
        // rows.
        columns = if (count == 4) 2 else 3
        rows = (count + columns - 1) / columns

        // Without an adapter the grid gets its visibility and sizes but no children.
        val adapter = adapter ?: return
        while (imageViews.size < count) {
            imageViews += adapter.generateImageView(context)
        }
        // The "InLayout" add and remove calls skip a layout request on each change; one
        // requestLayout below covers them all.
        removeAllViewsInLayout()
        for (index in 0 until count) {
            val imageView = imageViews[index]
            addViewInLayout(imageView, index, generateDefaultLayoutParams(), true)
            // Each listener keeps its own index and the data of this call, so a later setImageData
            // replaces it.
            imageView.setOnClickListener {
                adapter.onItemImageClick(context, imageView, index, data)
            }
            imageView.setOnLongClickListener {
                adapter.onItemImageLongClick(context, imageView, index, data)
            }
        }
        requestLayout()
        invalidate()
        // Drawn after layout so the adapter sees the views' final sizes.
        post {
            // Loops over childCount, the views attached above, and not over the whole pool.
            for (index in 0 until childCount) {
                adapter.onDisplayImage(context, imageViews[index], data[index])
            }
        }
    }

    /**
     * The image view at index, or null past the shown images.
     */
    fun getImageView(index: Int): ImageView? {
        // Indexes past the shown images return null even when the pool still holds a view there.
        return if (index in 0 until childCount) imageViews[index] else null
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Available inner width, spec size minus horizontal padding.
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val count = childCount
        if (count == 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
            return
        }
        // Single mode needs exactly one child and both sizes set; its height is taken as is and
        // not fitted to the parent's spec.
        if (count == 1 && singleWidth > 0 && singleHeight > 0) {
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(singleHeight, MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(
                resolveSize(singleWidth + paddingLeft + paddingRight, widthMeasureSpec),
                singleHeight + paddingTop + paddingBottom
            )
            return
        }
        // Cells are always sized for three columns, so a two-by-two grid keeps the same cell size.
        cellSize = ((width - gap * 2) / 3).coerceAtLeast(0)
        val spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY)
        for (index in 0 until count) {
            getChildAt(index).measure(spec, spec)
        }
        // Rows of cells plus one gap between each pair of rows; with 92 and 12, two rows give 2 *
        // 92 + 12 = 196.
        val height = rows * cellSize + (rows - 1).coerceAtLeast(0) * gap
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            height + paddingTop + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        // Same condition as onMeasure, so single mode is measured and laid out the same way.
        if (count == 1 && singleWidth > 0 && singleHeight > 0) {
            getChildAt(0).layout(paddingLeft, paddingTop, paddingLeft + singleWidth, paddingTop + singleHeight)
            return
        }
        for (index in 0 until count) {
            val row = index / columns
            val column = index % columns
            // Example: with 3 columns index 4 lands in row 1, column 1, at left = paddingLeft +
            // cellSize + gap; with 2 columns it lands in row 2, column 0.
            val left = paddingLeft + column * (cellSize + gap)
            val top = paddingTop + row * (cellSize + gap)
            getChildAt(index).layout(left, top, left + cellSize, top + cellSize)
        }
    }

    companion object {
        private const val MAX_COUNT = 9
    }
}
