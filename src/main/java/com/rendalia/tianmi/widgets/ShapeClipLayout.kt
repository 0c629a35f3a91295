/*
 * Clipping is done through the view outline: the provider returns a round rect of the current size
 * and cornerRadius, and clipToOutline makes the children draw inside it.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.rendalia.tianmi.tools.Util

/**
 * Frame that clips its children to a rounded rectangle, e.g. a banner's pictures.
 */
class ShapeClipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var cornerRadius: Float = Util.dpToPx(8, context).toFloat()
        set(value) {
            // invalidateOutline makes the provider run again, so a new radius takes effect without
            // a resize.
            field = value
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
