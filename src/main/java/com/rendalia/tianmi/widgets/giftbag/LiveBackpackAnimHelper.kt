/*
 * Keeps every animator it creates in one app-wide list, so release() can cancel them all at once.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.animation.ValueAnimator

/**
 * Animators of the selected gift's pulse; release() stops every one handed out, when a gift panel
 * closes.
 */
object LiveBackpackAnimHelper {

    private val animators = mutableListOf<ValueAnimator>()

    fun provideAnimator(from: Float, to: Float): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).also { animators.add(it) }
    }

    fun release() {
        // Iterates a copy, so listeners fired by cancel() can call provideAnimator without
        // breaking the loop.
        animators.toList().forEach {
            it.removeAllUpdateListeners()
            it.cancel()
        }
        animators.clear()
    }
}
