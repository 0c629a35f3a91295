/*
 * Passes incoming match cards to a single floating card view and opens the invite screen when a
 * card is accepted. recordMessageToIncrease moves work to the IO thread. It drops the card and
 * passes its member id to dispatchToRelease when pure mode is on or the view is not attached. It
 * drops stale cards without release, and otherwise queues the card on the view. girlBoyMatchV3
 * starts the invite from whichever activity is on top.
 */
package com.rendalia.tianmi.main.boymatchv3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.BoyMatchV3CardInfo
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

object TopNewBoyMatchV3FloatHelper {

    /**
     * Built on first access with the application context, so the one instance outlives any
     * activity; that first access happens on the IO thread inside recordMessageToIncrease.
     */
    private val floatView by lazy { TopNewBoyMatchV3FloatLayout(Util.appContext) }

    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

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

    fun recordMessageToIncrease(data: BoyMatchV3CardInfo) {
        Util.runOnIOThread {
            // Cards that cannot be shown still have their member id passed to dispatchToRelease
            // before being dropped.
            if (AppUpdateUtil.appPureMode || !floatView.isAttachedToWindow) {
                dispatchToRelease(data.memberId)
                return@runOnIOThread
            }
            // A missing sendTime counts as 0, so such a card is always stale; a card sent 90000 ms
            // ago also fails this check and is dropped without release.
            if ((data.sendTime ?: 0L) < System.currentTimeMillis() - 60000L) {
                // messages older than one minute are dropped
                return@runOnIOThread
            }
            floatView.addBoyMatchV3Info(data)
        }
    }

    /**
     * Branches are checked top to bottom and the first match returns true: null, the listed call,
     * login, phone-binding, launcher and recharge screens, a class name containing LeakActivity,
     * or Activities.get() reporting a T1v1Activity even when a different screen is passed.
     */
    private fun ignore(activity: Activity?): Boolean {
        when {
            activity == null -> {
                return true
            }
            activity is T1v1Activity -> {
                return true
            }
            activity is AccountBindPhoneActivity -> {
                return true
            }
            Activities.get().contains(T1v1Activity::class.java) -> {
                return true
            }
            activity is LauncherActivity -> {
                return true
            }
            activity is LoginTypesActivity -> {
                return true
            }
            activity is LoginInputInfoActivity -> {
                return true
            }
            activity is LoginInputGenderActivity -> {
                return true
            }
            activity is LoginRegisterPhoneActivity -> {
                return true
            }
            activity is QuickRechargeActivity -> {
                return true
            }
            activity.javaClass.simpleName.contains("LeakActivity") -> {
                return true
            }
        }
        return false
    }

    fun girlBoyMatchV3(memberId: Int, callType: Int) {
        // With no top activity the invite is skipped silently; the fixed 6 is passed through
        // unchanged as the last argument.
        val topActivity = Activities.get().top ?: return
        T1v1Activity.startToInvite(
            topActivity,
            memberId,
            callType,
            6
        )
    }

    fun dispatchToRelease(memberId: Int) {
        // no-op
    }

}
