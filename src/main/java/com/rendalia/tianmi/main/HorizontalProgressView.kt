/*
 * Fakes loading progress on a ProgressBar: start() shows it and chains eased steps 0→30 (200 ms),
 * 30→70 (1000 ms) and 70→90 (5000 ms), then holds at 90, while stop() runs from the current value
 * to 100 in 100 ms and then hides it. Each step cancels the one held in dirtyAnim before it
 * starts, so only one runs at a time.
 */
package com.rendalia.tianmi.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

class HorizontalProgressView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int=0):ProgressBar(context, attr, defStyle) {

    /**
     * The step now running, replaced by each internalProcess call and cancelled by stop() and on
     * detach.
     */
    private var dirtyAnim: ValueAnimator? = null
    /**
     * Makes repeated start() calls do nothing until stop(), so a running sequence is not reset to
     * 0.
     */
    private var isStarted = false

    fun stop() {
        isStarted = false
        dirtyAnim?.cancel()
        // If start() runs before these 100 ms end, its cancel stops this step's callback, so the
        // bar is not hidden.
        internalProcess(progress, 100, 100){
            visibility = View.GONE
        }
    }
    fun start() {
        if (!isStarted) {
            isStarted = true
            visibility = View.VISIBLE
            internalProcess(0, 30, 200) {
                internalProcess(30, 70, 1000) {
                    // keep creeping forward slowly until stop() is called
                    internalProcess(70, 90, 5000) {}
                }
            }
        }
    }

    /**
     * Runs one eased step from start to end over duration ms and calls callback only if the step finishes
     * without being cancelled, which lets start() chain 0→30→70→90.
     */
    internal fun internalProcess(start: Int, end: Int, duration: Long, callback: ()->Unit) {
        dirtyAnim?.cancel()
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            // Needed because cancel() also triggers onAnimationEnd, and without this flag a
            // cancelled step would jump to its end value and fire its callback.
            var isCanceled = false
            override fun onAnimationEnd(animation: Animator) {
                if (isCanceled) return
                this@HorizontalProgressView.progress = end
                callback()
            }

            override fun onAnimationCancel(animation: Animator) {
                isCanceled = true
            }
        })
        animator.addUpdateListener {
            this@HorizontalProgressView.progress = it.animatedValue as Int
        }
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        dirtyAnim = animator
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dirtyAnim?.cancel()
    }
}
