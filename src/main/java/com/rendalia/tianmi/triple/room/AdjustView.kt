/*
 * A view that logs its new size and vertical position each time its size changes, then passes its
 * y to TpCenter.
 */
package com.rendalia.tianmi.triple.room

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.rendalia.tianmi.tools.Util

class AdjustView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Util.log("AdjustView onSizeChanged $w $h y $y")
        // The float offset is truncated, so a y of 120.7 is passed as 120.
        TpCenter.updateStreamLayoutY(y.toInt())
    }
}
