/*
 * Moves an `ImageView` inside a `ConstraintLayout` from one reference view's bounds to another's,
 * using an animated androidx transition. `start` first snaps the image's layout params to the
 * start view, then posts a runnable 50 ms later. That runnable begins a delayed transition and
 * applies the end view's bounds, so the layout change animates. When a lifecycle owner is found,
 * an observer cancels the pending runnable and ends transitions when that owner is destroyed.
 */
package com.rendalia.tianmi.main.live.module.pk.widget

import android.view.ViewGroup
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.rendalia.tianmi.tools.ViewUtil

class Transitions {
    private var animating = false
    /**
     * animView : 对animView执行动画
     * startView : 动画开始时的组件
     * endView : 动画结束后的组件
     */
    fun start(parent :ViewGroup, animView :ImageView, startView :View, endView :View) {
        // Finishes any transition on `parent` first, so it cannot keep animating while the start
        // bounds are applied.
        TransitionManager.endTransitions(parent)   //主动把上一动画结束
        beforeTransition(animView, startView)
        val doTransition = Runnable {
            animating = true
            TransitionManager.beginDelayedTransition(parent, transitionSet())
            transition(animView, endView)
        }
        // The delay lets a layout pass place the view at its start bounds before
        // `beginDelayedTransition` captures the starting values.
        parent.postDelayed(doTransition, 50)  //延迟50ms执行
        // Without an owner, the posted runnable still runs, but nothing cancels it on destroy.
        val lifecycleOwner = ViewUtil.getLifecycleOwner(parent) ?: return //没有LifecycleOwner时不监听销毁
        // Each call adds its own observer, which removes itself only on `ON_DESTROY`.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycleOwner.lifecycle.removeObserver(this)
                    animating = false
                    // Drops the posted move if it has not run yet.
                    parent.removeCallbacks(doTransition)
                    TransitionManager.endTransitions(parent)   //主动把上一动画结束
                }
            }
        })
    }

    /**
     * 第一步: 把animView大小位置先变成与startView一样
     */
    private fun beforeTransition(animView :ImageView, startView :View) {
        // Keeps the whole image visible and undistorted while the bounds change.
        animView.scaleType = ImageView.ScaleType.FIT_CENTER
        val layoutParams = animView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = startView.width
        layoutParams.height = startView.height
        // The start view's x and y within the parent become the start and top margins.
        layoutParams.marginStart = startView.x.toInt()
        layoutParams.topMargin = startView.y.toInt()
        animView.layoutParams = layoutParams
    }
    /**
     * 第二步: animView动画到endView的大小和位置
     */
    internal fun transition(animView :ImageView, endView :View) {
        val layoutParams = animView.layoutParams as ConstraintLayout.LayoutParams
        // Because this runs right after `beginDelayedTransition`, `ChangeBounds` animates from the
        // start bounds to these values.
        layoutParams.width = endView.width
        layoutParams.height = endView.height
        layoutParams.marginStart = endView.x.toInt()
        layoutParams.topMargin = endView.y.toInt()
        animView.layoutParams = layoutParams
    }
    /**
     * 动画样式
     */
    internal fun transitionSet() :Transition {
        // `ChangeBounds` animates size and position, and `ChangeImageTransform` animates the image
        // matrix as the bounds change. Both run for 400 ms, easing in and out.
        val set = TransitionSet()
                .addTransition(ChangeBounds())
                .addTransition(ChangeImageTransform())
        set.duration = 400
        set.interpolator = AccelerateDecelerateInterpolator()
        return set
    }
}
