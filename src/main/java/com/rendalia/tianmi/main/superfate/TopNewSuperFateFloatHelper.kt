/*
 * Keeps one lazily created floating layout and moves it onto the decor view of whichever activity
 * resumes, leaving it detached on excluded screens. initialize must run first to register the
 * lifecycle callback. recordMessageToIncrease turns a JSON message into an info object and hands
 * it to the layout only while the layout is attached, pure mode is off, and the message is recent.
 * The floatView instance is the only state shared between the two paths.
 */
package com.rendalia.tianmi.main.superfate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.t1v1.IMSuperFateSystemToGirlInfo
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputInfoActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.Util
import org.json.JSONObject

object TopNewSuperFateFloatHelper {

    /**
     * Registers only when the application context is App. Otherwise nothing is registered and the
     * float never attaches.
     */
    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // A view can have only one parent, so the float is detached from the previous activity
            // before being added to the new one. On ignored screens it stays detached, which makes
            // recordMessageToIncrease drop messages.
            override fun onActivityResumed(activity: Activity) {
                // 先从原页面移除，再挂到当前页面上
                (floatView.parent as? ViewGroup)?.removeView(floatView)
                if (ignore(activity)) {
                    return
                }
                (activity.window.decorView as? ViewGroup)?.addView(floatView)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Built with the application context because the same instance is moved across activities. It
     * is created on first access.
     */
    private val floatView: TopNewSuperFateLayout by lazy {
        TopNewSuperFateLayout(Util.appContext)
    }

    /**
     * 判断传入的Activity是否忽略不触发
     */
    private fun ignore(activity: Activity?): Boolean {
        if (activity == null) {
            return true
        }
        if (activity is AccountBindPhoneActivity) {
            return true
        }
        if (activity is T1v1Activity) {
            return true
        }
        // Any T1v1Activity on the stack hides the float, even when a different activity is the one
        // resuming.
        if (Activities.get().contains(T1v1Activity::class.java)) {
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
        if (activity is QuickRechargeActivity) {
            return true
        }

        // Matches by class-name substring, so any activity whose simple name contains that text is
        // excluded.
        if (activity.javaClass.simpleName.contains("LeakActivity")) {
            return true
        }
        return false
    }

    /**
     * 新的Super浮层提醒
     */
    fun recordMessageToIncrease(jsonObject: JSONObject?) {
        // json为null直接忽略
        if (jsonObject == null) {
            return
        }
        // 纯模式下不弹出
        if (AppUpdateUtil.getAppPureMode()) {
            return
        }
        // 当前激活的View没有就忽略不添加
        if (!floatView.isAttachedToWindow) {
             return
        }
        // 只录取最近10秒的记录
        if (jsonObject.optLong("serverTime") <= (System.currentTimeMillis() - 10 * 1000)) {
            return
        }
        // memberId uses getInt, so a missing or non-numeric id throws JSONException to the caller.
        // The other fields fall back to defaults.
        floatView.add(IMSuperFateSystemToGirlInfo(
            jsonObject.getInt("memberId"),
            jsonObject.optString("nickName") ?: "",
            jsonObject.optString("profilePicture") ?: "",
            jsonObject.optInt("memberLevel"),
            jsonObject.optInt("remindShowTime"),
            jsonObject.optString("content") ?: "",
            jsonObject.optString("button") ?: "",
        ))
    }

}
