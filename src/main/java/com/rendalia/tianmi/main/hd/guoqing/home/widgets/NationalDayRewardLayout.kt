/*
 * Hosts one image pinned to the top and both sides of a ConstraintLayout, filled by set through
 * Util.loadImageInfoV2.
 */
package com.rendalia.tianmi.main.hd.guoqing.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.tools.Util

/**
 * The reward tab of the event home: the reward explanation image at full width.
 */
class NationalDayRewardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val image = ImageView(context).apply {
        // ConstraintLayout resolves constraints by view id, so the image needs a generated one.
        id = generateViewId()
        adjustViewBounds = true
    }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
    }

    fun set(awardExplainImg: ImageInfoV2) {
        Util.loadImageInfoV2(image, awardExplainImg)
    }
}
