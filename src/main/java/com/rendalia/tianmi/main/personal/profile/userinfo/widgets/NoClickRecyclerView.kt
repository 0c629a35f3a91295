/*
 * Answers false from both touch callbacks, so the list itself never handles a gesture or scrolls
 * by drag.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list only to look at: it takes no touches (they go to the views behind it), so it can show
 * scrolling rows or tags inside a clickable card.
 */
class NoClickRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Never intercepting lets the rows receive touches first.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    /**
     * Declining every event leaves the gesture to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
