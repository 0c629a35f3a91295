/*
 * Keeps one lazily created BoyTaskTipView and moves it onto whichever activity is in front, so
 * reward tips follow the user across screens. initialize registers lifecycle callbacks on the
 * application. On resume, the view is removed from any old parent, added full-width to the
 * activity's content frame and asked to show pending tips. On pause, it is removed again.
 * addBoyTaskRewardInfo queues data on the UI thread and starts the display. The launcher, the
 * listed login screens and any activity whose class name contains "LeakActivity" never host the
 * view.
 */
package com.rendalia.tianmi.main.task.widgets

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputInfoActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.task.boy.BoyTaskRewardInfo
import com.rendalia.tianmi.tools.Util

object BoyTaskTipsFloatHelper {

    private val boyTaskView by lazy { BoyTaskTipView(Util.appContext) }

    /**
     * Does nothing unless Util.appContext is an App. Until it has run, the view is never attached
     * to any activity.
     */
    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            // 把提示视图挂到当前页面上
            override fun onActivityResumed(activity: Activity) {
                if (ignore(activity)) {
                    return
                }
                (boyTaskView.parent as? ViewGroup)?.removeView(boyTaskView)
                activity.findViewById<ViewGroup>(android.R.id.content)?.addView(
                    boyTaskView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                boyTaskView.showNextInfo()
            }

            override fun onActivityPaused(activity: Activity) {
                (boyTaskView.parent as? ViewGroup)?.removeView(boyTaskView)
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun addBoyTaskRewardInfo(data: BoyTaskRewardInfo) {
        // Runs on the main thread because LiveData's value setter and the view animations both
        // require it.
        Util.runOnUIThread {
            BoyTaskTipView.addData(data)
            boyTaskView.showNextInfo()
        }
    }

    private fun ignore(activity: Activity?): Boolean {
        if (null == activity) {
            return true
        }

        if (activity is LauncherActivity) {
            return true
        }

        if (activity is LoginTypesActivity) {
            return true
        }

        if (activity is LoginInputInfoActivity) {
            return true
        }

        if (activity is LoginInputGenderActivity) {
            return true
        }

        if (activity is LoginRegisterPhoneActivity) {
            return true
        }

        if (activity::class.java.simpleName.contains("LeakActivity")) {
            return true
        }

        return false
    }
}
