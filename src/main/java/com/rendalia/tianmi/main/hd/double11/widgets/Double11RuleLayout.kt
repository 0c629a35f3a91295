/*
 * Shows one image at full width; its height follows the image's proportions once loaded.
 */
package com.rendalia.tianmi.main.hd.double11.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * The rule tab of the 双11 page: the rule image at full width, its height following the image.
 */
class Double11RuleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val image = ImageView(context).apply {
        // With the width matching the parent and the height wrapping, adjustViewBounds scales the
        // height to the image's ratio. For example, a 750x1500 image in a 360 px width ends up 720
        // px tall.
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    init {
        addView(image, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun set(ruleImageUrl: String?) {
        image.load(ruleImageUrl)
    }
}
