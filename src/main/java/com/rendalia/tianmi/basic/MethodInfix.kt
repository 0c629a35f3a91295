/*
 * Binds a tag's lifecycle end to a single Requester.cancelAll call for that tag, then passes the
 * tag, URL and method on to RequestInfix. The constructor picks the hook by tag type: a Fragment's
 * view lifecycle destroy, an Activity pause while finishing, or destroy as fallback, or a View
 * detaching. Any other tag registers nothing, and each construction registers a new hook.
 */
package com.rendalia.tianmi.basic

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jiandanlangman.requester.Requester

class MethodInfix(val tag: Any, private val url: String) {
    init {
        when (tag) {
            is Fragment -> {
                // The observer is added inside a block posted through mainLooperHandler, so
                // viewLifecycleOwner is read when that block runs rather than during construction.
                mainLooperHandler.post {
                    tag.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Removing itself makes the observer fire only once.
                            owner.lifecycle.removeObserver(this)
                            Requester.cancelAll(this@MethodInfix.tag)
                        }
                    })
                }
            }
            is Activity -> tag.application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                // Set once the pause path has cancelled, so the destroyed path skips a second
                // cancel.
                var canceled = false
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {
                    // Lifecycle callbacks are application-wide, so identity filters to this
                    // activity, and isFinishing separates leaving from an ordinary pause.
                    if (activity === this@MethodInfix.tag && activity.isFinishing) {
                        canceled = true
                        Requester.cancelAll(activity)
                        (this@MethodInfix.tag as Activity).application.unregisterActivityLifecycleCallbacks(this)
                    }
                }

                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                // Covers destruction that follows a non-finishing pause, such as a configuration
                // change.
                override fun onActivityDestroyed(activity: Activity) {
                    if (activity === this@MethodInfix.tag && !canceled) {
                        Requester.cancelAll(activity)
                        (this@MethodInfix.tag as Activity).application.unregisterActivityLifecycleCallbacks(this)
                    }
                }

            })
            is View -> tag.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    // Removing itself makes the cancel run only on the first detach.
                    v.removeOnAttachStateChangeListener(this)
                    Requester.cancelAll(v)
                }

                override fun onViewAttachedToWindow(v: View) {}
            })
        }
    }

    /**
     * Builds a new RequestInfix each call; the lifecycle hook is not registered again.
     */
    fun method(method: RequestMethod) = RequestInfix(tag, url, method)
}
