/*
 * ViewPager whose swiping can be switched off through isScrollable; when it is false, the pager
 * neither handles nor intercepts touches.
 */
package com.rendalia.tianmi.main.home.tools

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScrollableViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    var isScrollable = true

    /**
     * Renamed because the isScrollable property already produces a JVM setter named setScrollable.
     */
    @JvmName("updateScrollable")
    fun setScrollable(scrollable: Boolean) {
        isScrollable = scrollable
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollable) super.onTouchEvent(ev) else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            if (isScrollable) super.onInterceptTouchEvent(ev) else false
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }
}
