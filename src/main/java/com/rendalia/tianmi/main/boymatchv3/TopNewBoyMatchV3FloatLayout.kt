/*
 * Wraps a single TopNewBoyMatchV3FloatView that spans the full width and forwards card infos to
 * it.
 */
package com.rendalia.tianmi.main.boymatchv3

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rendalia.tianmi.bean.BoyMatchV3CardInfo
import com.rendalia.tianmi.tools.Util

/**
 * Host of the boy match card queue; cards added while detached are discarded.
 */
class TopNewBoyMatchV3FloatLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val floatView = TopNewBoyMatchV3FloatView(context)

    /**
     * The float view is added once at construction, so it lives as long as this layout.
     */
    init {
        addView(floatView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun addBoyMatchV3Info(info: BoyMatchV3CardInfo) {
        // The info is handled on the UI thread, so this may be called from any thread.
        Util.runOnUIThread {
            // Attachment is checked when the posted block runs, not when the call is made, so a
            // layout detached in between drops the card.
            if (!isAttachedToWindow) return@runOnUIThread
            floatView.addBoyMatchV3Info(info)
        }
    }
}
