/*
 * Makes a list smooth-scroll to a position at a pace the caller picks. The layout manager keeps
 * the per-pixel time in a field. Each smoothScrollToPosition call builds a fresh
 * LinearSmoothScroller that reads this field for its speed, so the setters take effect from the
 * next scroll on.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smooth scroll runs at an adjustable speed: [speed] is the time in ms
 * to scroll one pixel of a 160dpi screen (the framework default is 25f / densityDpi).
 */
class ScrollSpeedLinearLayoutManger @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * A larger value is slower: the presets run from 0.03f (fast) through this default to 1f
     * (slow).
     */
    private var speed = 0.3f

    fun setSpeedSlow() {
        speed = 1f
    }

    fun setSpeedFast() {
        speed = 0.03f
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Divides by density to get ms per real pixel. For example, 0.3f on a density-3
                // screen gives 0.1 ms per pixel, so a 1000 px scroll takes about 100 ms.
                return speed / displayMetrics.density
            }
        }
        // The target is set on the new scroller before it starts, so each call drives only its own
        // scroll.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
