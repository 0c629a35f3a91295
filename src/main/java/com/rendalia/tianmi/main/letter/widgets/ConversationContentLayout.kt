/*
 * Passes touches to its children as a FrameLayout, but calls the registered callback on every
 * ACTION_UP before the children handle it.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ConversationContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Callback {
        fun onTouchContent()
    }

    private var callback: Callback? = null

    fun setListener(listener: Callback?) {
        callback = listener
    }

    /**
     * If a child throws while dispatching, the Throwable is swallowed and false is returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.run {
            if (this.actionMasked == MotionEvent.ACTION_UP) {
                callback?.onTouchContent()
            }
        }
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Throwable) {
            false
        }
    }

}
