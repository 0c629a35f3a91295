/*
 * Builds a profile menu row from two XML attributes. The text and the start drawable are read once
 * in init and put on a 50dp-high title view, and a grey arrow text view is pinned to the end.
 */
package com.rendalia.tianmi.main.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.rendalia.tianmi.tools.Util

/**
 * One entry row of the profile page: the title (android:text) with its icon
 * (android:drawableStart) on the left and an arrow on the right. The page only sets its click
 * listener and visibility.
 */
class ProfileSimpleMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val titleView = TextView(context)

    init {
        // Indexes 0 and 1 of the typed array follow the order of this attribute array, so the two
        // must change together.
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.drawableStart))
        titleView.text = typedArray.getText(0)
        val icon = typedArray.getDrawable(1)
        // Both values are read before recycle because the typed array must not be used after it.
        typedArray.recycle()
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        titleView.compoundDrawablePadding = Util.dpToPx(10)
        titleView.gravity = Gravity.CENTER_VERTICAL
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.setTextColor(0xFF333333.toInt())
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(50)))
        addView(TextView(context).apply {
            text = "›"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTextColor(0xFF999999.toInt())
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // Marks the row clickable so that touches anywhere on it reach its click listener.
        isClickable = true
    }
}
