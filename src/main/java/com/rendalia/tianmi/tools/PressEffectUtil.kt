/*
 * Gives views a shrink-on-press animation through one shared touch listener, which is set while a
 * view is attached to a window and cleared on detach. ACTION_DOWN creates or reuses a PressEffect
 * in pressEffects, shrinks the view and schedules a long press. ACTION_UP performs the click
 * unless the long press was handled, then scales the view back to 1. The two animations hand over
 * through the playing and pressed flags: a release during the shrink only marks the effect, and
 * the end listener of the shrink starts the restore.
 */
package com.rendalia.tianmi.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator

/**
 * 点击时添加缩放效果
 */
object PressEffectUtil {

    private const val ANIMATION_DURATION = 64L
    private const val DEFAULT_PRESSED_SCALE = 0.8f

    private val interpolator = LinearInterpolator()
    private val pressEffects = HashMap<View, PressEffect>()
    private val onTouchListeners = HashMap<View, View.OnTouchListener>()
    /**
     * Both sizes are computed once, when the object is first used, from the density of the
     * application context.
     */
    private val minScaleThresholdPx = OSSImageUtil.dp2px(64)
    private val maxScalePx = OSSImageUtil.dp2px(13)

    /**
     * The listener always returns true, so the view consumes every touch; its click and long click
     * come only from the performClick and performLongClick calls here.
     */
    private val onTouchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { handleViewPressed(v) }
            MotionEvent.ACTION_UP -> {
                // x and y are relative to the view, so a value outside 0..width or 0..height means
                // the finger has left it.
                if (event.x < 0 || event.x > v.width || event.y < 0 || event.y > v.height) {
                    // 手指抬起时已移出 View 范围，不执行点击操作
                } else {
                    if (pressEffects[v]?.onLongClick != true) {
                        v.performClick()
                    }
                }
                handleViewUnpressed(v)
            }
            MotionEvent.ACTION_CANCEL -> { handleViewUnpressed(v) }
        }
        // The extra listener gets each event after the press handling, and its return value is
        // ignored.
        onTouchListeners[v]?.onTouch(v, event)
        true
    }

    private val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) { v.setOnTouchListener(null) }
        // Re-attaching restores the listener that detaching cleared.
        override fun onViewAttachedToWindow(v: View) { v.setOnTouchListener(onTouchListener) }
    }

    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    fun addPressEffect(view: View) {
        // For a view that is not yet attached, onViewAttachedToWindow sets the touch listener
        // later.
        view.addOnAttachStateChangeListener(onAttachStateChangeListener)
        if (view.isAttachedToWindow) {
            view.setOnTouchListener(onTouchListener)
        }
    }

    fun addPressEffect(vararg views: View) {
        views.forEach { addPressEffect(it) }
    }

    /**
     * Any entries for the view stay in pressEffects and onTouchListeners.
     */
    fun removePressEffect(view: View) {
        view.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        view.setOnTouchListener(null)
    }

    fun removePressEffect(vararg views: View) {
        views.forEach { removePressEffect(it) }
    }

    @JvmName("addPressEffectOfArray")
    fun addPressEffect(views: Array<out View>) = addPressEffect(*views)

    @JvmName("removePressEffectOfArray")
    fun removePressEffect(views: Array<out View>) = removePressEffect(*views)

    @JvmName("addPressEffectOfView")
    fun View.addPressEffect() = addPressEffect(this)

    @JvmName("removePressEffectOfView")
    fun View.removePressEffect() = removePressEffect(this)

    /**
     * 设置额外的 OnTouchListener，触摸事件会同时分发给它
     */
    fun setOnTouchListener(view: View, listener: View.OnTouchListener) {
        onTouchListeners[view] = listener
    }

    /**
     * 返回被移除的 OnTouchListener
     */
    fun removeOnTouchListener(view: View): View.OnTouchListener? =
            onTouchListeners.remove(view)

    private fun handleViewUnpressed(v: View) {
        val effect = pressEffects[v] ?: return
        effect.pressed = false
        // A release during the shrink only clears pressed. PressedAnimatorListener calls back here
        // when the shrink ends.
        if (effect.playing) {
            return
        }
        effect.playing = true

        val animator = ValueAnimator.ofFloat(effect.pressedScale, 1f)
        animator.duration = ANIMATION_DURATION
        animator.interpolator = interpolator
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            effect.v.scaleX = value
            effect.v.scaleY = value
        }
        animator.addListener(HandleViewUnpressedListener(effect, v))

        effect.animator = animator
        animator.start()
    }

    private fun handleViewPressed(v: View) {
        val effect = pressEffects.remove(v) ?: PressEffect(v)

        // A view up to 64 dp on its long side shrinks to 0.8, and a larger one loses 13 dp. For
        // example, at density 2.0 a 200 px view scales to (200 - 26) / 200 = 0.87.
        val size = Math.max(v.width, v.height)
        if (size <= minScaleThresholdPx) {
            effect.pressedScale = DEFAULT_PRESSED_SCALE
        } else {
            effect.pressedScale = (size - maxScalePx).toFloat() / size
        }

        // Cancelling runs the end listener of the old animator, which resets playing and may call
        // handleViewUnpressed. That call finds nothing because the entry was removed above, and
        // the flags set next overwrite the reset.
        effect.animator?.cancel()
        effect.playing = true
        effect.pressed = true
        effect.onLongClick = false
        v.postDelayed({
            if (effect.pressed && effect.v == v) {
                try {
                    // A true result makes ACTION_UP skip performClick. Any exception thrown here
                    // is swallowed.
                    effect.onLongClick = v.performLongClick()
                } catch (ignored: Throwable) {
                }
            }
        }, longPressTimeout)

        val animator = ValueAnimator.ofFloat(1f, effect.pressedScale)
        animator.duration = ANIMATION_DURATION
        animator.interpolator = interpolator
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            effect.v.scaleX = value
            effect.v.scaleY = value
        }
        animator.addListener(PressedAnimatorListener(effect))

        effect.animator = animator

        // The entry is put back only after the cancel above, because the end listener of a
        // cancelled restore animation removes it.
        pressEffects[v] = effect
        animator.start()
    }

    // 抬起动画结束后清除该 View 的按压状态
    private class HandleViewUnpressedListener(
            private val effect: PressEffect,
            private val v: View
    ) : AnimatorListenerAdapter() {
        /**
         * Removing the entry makes the next ACTION_DOWN start from a fresh PressEffect.
         */
        override fun onAnimationEnd(animation: Animator) {
            effect.playing = false
            pressEffects.remove(v)
        }
    }

    // 按下动画结束时若手指已抬起，接着播放抬起动画
    private class PressedAnimatorListener(
            private val effect: PressEffect
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            effect.playing = false
            if (!effect.pressed) {
                handleViewUnpressed(effect.v)
            }
        }
    }

    class PressEffect(val v: View) {
        var pressed: Boolean = false
        var playing: Boolean = false
        var animator: Animator? = null
        var pressedScale = DEFAULT_PRESSED_SCALE
        var onLongClick = false
    }

}
