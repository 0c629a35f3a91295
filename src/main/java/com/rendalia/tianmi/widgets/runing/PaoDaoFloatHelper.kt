/*
 * Keeps one app-wide runway view and, after initialize() registers lifecycle callbacks on the App,
 * moves it onto the content frame of each resumed activity that ignore() does not exclude. The
 * view is created lazily from the application context, so the same instance can be handed from one
 * activity to the next. Only the resume callback does anything; the other callbacks are empty.
 */
package com.rendalia.tianmi.widgets.runing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.tools.Util

object PaoDaoFloatHelper {

    val paoDaoViewLayout: PaoDaoViewV2 by lazy { PaoDaoViewV2(Util.appContext) }

    fun initialize() {
        // Returns without registering anything when the application context is not an App.
        val app = Util.appContext as? App ?: return
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            // Moves the floating runway onto the content of the resumed activity
            override fun onActivityResumed(activity: Activity) {
                if (ignore(activity)) return
                val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
                (paoDaoViewLayout.parent as? ViewGroup)?.removeView(paoDaoViewLayout)
                content.addView(paoDaoViewLayout)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun ignore(activity: Activity): Boolean {
        if (activity is LauncherActivity)
            return true
        if (activity is LoginTypesActivity)
            return true
        if (activity is LoginRegisterPhoneActivity) {
            return true
        }
        // Matched by simple name, so any activity whose class name contains this text is skipped.
        val name = activity::class.java.simpleName
        if (name.contains("LeakActivity")) {
            return true
        }
        return false
    }

}
