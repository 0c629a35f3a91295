/*
 * Puts a floating call preview over whatever screen the user is on while a connected call runs in
 * small-window mode. initialize() must be called once to hook activity resumes and pauses. Each
 * resume first removes any preview. It then adds a new full-size T1v1FloatPreview to the
 * activity's decor view, but only when the activity is not the call screen, usingFloatFlag is 1
 * and callStatus is 3. Each pause removes the preview, so at most one exists at a time.
 */
package com.rendalia.tianmi.main.t1v1.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util

/**
 * While a connected call runs in the small window (usingFloatFlag 1), every resumed activity other
 * than the call screen gets the floating preview; it is taken off again when that activity pauses.
 */
object T1v1FloatPreviewHelper {

    /**
     * The preview currently on screen, or null; removeFloatView clears it.
     */
    private var floatView: T1v1FloatPreview? = null

    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                removeFloatView()
                if (activity is T1v1Activity) return
                if (T1v1Controller.usingFloatFlag != 1) return
                if (T1v1Controller.t1v1Status.value?.callStatus != 3) return
                // A new view for every resume, built on the application context rather than the
                // activity.
                val view = T1v1FloatPreview(Util.appContext)
                floatView = view
                (activity.window.decorView as? ViewGroup)?.addView(
                    view,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }

            override fun onActivityPaused(activity: Activity) {
                removeFloatView()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    private fun removeFloatView() {
        floatView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        floatView = null
    }
}
