/*
 * Drives a CircularWaveView from sound levels: loud enough levels start or prolong the waves, and
 * quieter ones stop them at once.
 */
package com.rendalia.tianmi.triple.room

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.rendalia.tianmi.widgets.CircularWaveView

/**
 * Sound waves around a seat's avatar while its member speaks: each sound level above the speaking
 * threshold keeps the waves running for [holdMillis], so they last between two level updates.
 */
class TpSeatVolumeView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val waveView = CircularWaveView(context, attrs)

    /**
     * Sound levels run from 0 to 100; below this the seat counts as silent.
     */
    private val speakingLevel = 5f

    private val holdMillis = 2500L

    private val stopTask = Runnable { waveView.stopAnimation() }

    init {
        addView(waveView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * e.g. a level of 40 starts the waves and schedules a stop 2500 ms later. Another 40 after
     * 1000 ms cancels that stop and schedules a new one, so the waves run until 2500 ms after the
     * last loud level. A level of 3 stops them immediately.
     */
    fun start(volume: Float) {
        if (volume < speakingLevel) {
            reset()
            return
        }
        removeCallbacks(stopTask)
        if (!waveView.isAnimationPlaying()) {
            waveView.startAnimation()
        }
        postDelayed(stopTask, holdMillis)
    }

    fun reset() {
        removeCallbacks(stopTask)
        waveView.stopAnimation()
    }

    override fun onDetachedFromWindow() {
        // Also removes the pending stop, so no task outlives the view's attachment.
        reset()
        super.onDetachedFromWindow()
    }
}
