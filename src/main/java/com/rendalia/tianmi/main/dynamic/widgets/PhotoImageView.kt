/*
 * Image cell that darkens while it is pressed. A touch-down adds a translucent black filter, but
 * only on a clickable view; a release or cancel removes it.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image cell of the moments photo grid; it darkens while pressed.
 */
class PhotoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // CENTER_CROP fills the cell and crops the overflow, so images of any shape fill the
        // square cells.
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Alpha 60 of 255 black with SRC_ATOP darkens only the image's own pixels, not its
            // transparent parts.
            MotionEvent.ACTION_DOWN -> if (isClickable) setColorFilter(Color.argb(60, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> clearColorFilter()
        }
        // The event still goes to the default handling, so click and long-click listeners keep
        // working.
        return super.onTouchEvent(event)
    }
}
