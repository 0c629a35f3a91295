/*
 * A frame holding one TextureView that fills it. Callers reach that texture through
 * zegoStreamView.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout

/**
 * Surface a stream is drawn on: a frame whose only child, zegoStreamView, is the engine's canvas.
 */
class LiveStreamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val zegoStreamView: TextureView = TextureView(context)

    init {
        // Added in the initializer, so the child exists as soon as the view is constructed.
        addView(zegoStreamView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
