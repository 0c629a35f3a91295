/*
 * Shows a reward popup by placing a LiveRewardView at the top-start corner of this layout, reusing
 * a view from a shared pool when one is free. When a view's animation ends, it detaches itself and
 * goes back into the pool. release() detaches every pooled view and empties the pool.
 */
package com.rendalia.tianmi.widgets.runing

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.tools.Util

class LiveRewardLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    companion object {
        /**
         * Lives in the companion, so every instance shares it. start() takes views from the front
         * of the list and the end callback adds them at the back.
         */
        private val cacheViews = ArrayList<LiveRewardView>()
        fun release() {
            cacheViews.forEach {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            cacheViews.clear()
        }

    }

    init {
        clipChildren = false
        clipToPadding = false
    }

    fun start(value: String) {
        val layoutParams = LayoutParams(Util.dpToPx(112), Util.dpToPx(112)).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            setMargins(0, 0, 0, 0)
        }

        var view = if (cacheViews.isNotEmpty()) {
            cacheViews.removeAt(0)
        } else {
            null
        }

        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view, layoutParams)
        }

        if (view == null) {
            view = LiveRewardView(Util.appContext)
            addView(view, layoutParams)
        }
        view.start(value) {
            (view.parent as? ViewGroup)?.removeView(view)
            cacheViews.add(view)
        }
    }
}
