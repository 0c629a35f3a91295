/*
 * Holds three listeners used by ThreadView. The first follows the target view's layout while that
 * view is attached. The second ends the drawing thread when the separate window's root detaches
 * and wakes any thread waiting on threadView.lock. The third detaches that window when the
 * activity is destroyed.
 */
package com.rendalia.tianmi.main.live.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * While the target view is on its window, its size changes are mirrored by the ThreadView.
 */
internal class TargetAttachStateListener(private val threadView: ThreadView) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Only attach events that happen after registration arrive here. Registering on an already
        // attached target therefore misses layout changes until its next attach.
        v.addOnLayoutChangeListener(threadView.targetViewLayoutChangedListener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnLayoutChangeListener(threadView.targetViewLayoutChangedListener)
    }
}

/**
 * Once the separate window is removed, the thread that drew it ends and the ThreadView waiting
 * for the removal goes on.
 */
internal class ViewRootAttachStateListener(private val threadView: ThreadView) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        // The listener removes itself first, so this runs only once.
        v.removeOnAttachStateChangeListener(this)
        // Runs on the thread that owns the window, so myLooper is that thread's looper. quitSafely
        // lets messages already due finish, then ends the loop.
        Looper.myLooper()?.quitSafely()
        // notifyAll must hold the lock's monitor, or it throws IllegalMonitorStateException. It
        // wakes every thread waiting on that lock.
        synchronized(threadView.lock) {
            threadView.lock.notifyAll()
        }
    }
}

/**
 * The separate window must go before its activity does, or it leaks.
 */
internal class ActivityLifecycleObserver(
    private val activity: Activity,
    private val threadView: ThreadView,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed on the first ON_DESTROY. The window is detached only if the
            // activity is finishing or already destroyed.
            source.lifecycle.removeObserver(this)
            if (activity.isFinishing || activity.isDestroyed) {
                threadView.threadViewOnDetachedFromWindow()
            }
        }
    }
}
