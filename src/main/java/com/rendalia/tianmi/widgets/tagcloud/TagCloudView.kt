/*
 * rebuild() makes one child per adapter position and places each on a unit sphere, and onLayout
 * sizes the sphere. A self-reposting task turns every point slightly about the x and y axes.
 * place() then lays out, scales and tints each child by its depth, and getChildDrawingOrder puts
 * nearer tags over farther ones. The adapter's notifyDataSetChanged leads back into rebuild().
 */
package com.rendalia.tianmi.widgets.tagcloud

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Tags of a TagsAdapter spread over a slowly turning sphere: tags at the front are larger, fully
 * opaque and drawn on top; those at the back smaller and faded.
 */
class TagCloudView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * x, y and z stay on the unit sphere; rotate() changes them in place.
     */
    private class Tag(val view: View, var x: Float, var y: Float, var z: Float, val popularity: Int)

    private var adapter: TagsAdapter? = null
    private val tags = mutableListOf<Tag>()
    private var radius = 0f

    /**
     * Turn per frame, in radians, about the x and y axes.
     */
    private val angleX = 0.004f
    private val angleY = 0.006f

    private val rotateTask = object : Runnable {
        override fun run() {
            rotate()
            // Reposts itself every 16 ms until removeCallbacks runs on detach.
            postDelayed(this, 16)
        }
    }

    init {
        // Without this, getChildDrawingOrder is never consulted.
        isChildrenDrawingOrderEnabled = true
    }

    fun setAdapter(adapter: TagsAdapter) {
        // The old adapter stops calling rebuild() on this view.
        this.adapter?.setOnDataSetChangeListener(null)
        this.adapter = adapter
        adapter.setOnDataSetChangeListener { rebuild() }
        rebuild()
    }

    /**
     * Builds one view per tag and spreads them evenly over the sphere (a Fibonacci lattice).
     */
    private fun rebuild() {
        val adapter = adapter ?: return
        removeAllViews()
        tags.clear()
        val count = adapter.getCount()
        for (i in 0 until count) {
            val view = adapter.getView(context, i, this)
            // z = cos(phi) = −1 + (2i + 1)/count spreads the tags evenly in height: 4 tags sit at
            // z −0.75, −0.25, 0.25 and 0.75. A count of 0 skips the loop.
            val phi = acos(-1.0 + (2.0 * i + 1) / count)
            val theta = sqrt(count * Math.PI) * phi
            tags.add(Tag(view, (sin(phi) * cos(theta)).toFloat(), (sin(phi) * sin(theta)).toFloat(), cos(phi).toFloat(), adapter.getPopularity(i)))
            addView(view)
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 280 dp is the wanted size; resolveSize keeps it within an exact or smaller parent limit.
        val size = (280 * resources.displayMetrics.density).toInt()
        val width = resolveSize(size, widthMeasureSpec)
        val height = resolveSize(size, heightMeasureSpec)
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxChild = tags.maxOfOrNull { maxOf(it.view.measuredWidth, it.view.measuredHeight) } ?: 0
        // Keeps a tag's centre far enough in that the largest child still fits along each axis: a
        // 280 px view with a 40 px child gives radius 120.
        radius = (min(width, height) - maxChild) / 2f
        place()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops any pending run first, so attaching again does not start a second loop.
        removeCallbacks(rotateTask)
        postOnAnimation(rotateTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(rotateTask)
    }

    private fun rotate() {
        val sinX = sin(angleX)
        val cosX = cos(angleX)
        val sinY = sin(angleY)
        val cosY = cos(angleY)
        tags.forEach {
            val y1 = it.y * cosX - it.z * sinX
            val z1 = it.y * sinX + it.z * cosX
            val x2 = it.x * cosY + z1 * sinY
            // Rotates about x first, then about y using the new z; both rotations keep a point on
            // the unit sphere.
            val z2 = -it.x * sinY + z1 * cosY
            it.x = x2
            it.y = y1
            it.z = z2
        }
        place()
        invalidate()
    }

    /**
     * Puts every tag at its projected place; z runs from -1 (back) to 1 (front).
     */
    private fun place() {
        val cx = width / 2f
        val cy = height / 2f
        tags.forEach { tag ->
            val depth = (tag.z + 1f) / 2f
            // At the front with popularity 5: (0.5 + 0.5) × 1.2 = 1.2. At the back with popularity
            // 0: 0.5.
            val scale = (0.5f + 0.5f * depth) * (1f + tag.popularity * 0.04f)
            val view = tag.view
            val left = (cx + tag.x * radius - view.measuredWidth / 2f).toInt()
            val top = (cy + tag.y * radius - view.measuredHeight / 2f).toInt()
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            view.scaleX = scale
            view.scaleY = scale
            adapter?.onThemeColorChanged(view, Color.WHITE, depth)
        }
    }

    /**
     * The tags nearest the front are drawn last, on top.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        if (tags.size != childCount) return drawingPosition
        // Sorted by ascending z, so the back is drawn first: z values [0.3, −0.8, 0.9] give the
        // order [1, 0, 2].
        val order = tags.indices.sortedBy { tags[it].z }
        return order[drawingPosition]
    }
}
