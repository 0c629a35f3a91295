/*
 * Shares one chat-up card view across the app. initialize registers lifecycle callbacks that move
 * the view onto each resumed activity's decor view, or leave it detached on excluded pages.
 * recordMessageToIncrease queues a card on the view when it is attached. Otherwise it passes the
 * member straight to dispatchToOtherFeMale, as it also does in pure mode. girlChatUpV3 and
 * dispatchToOtherFeMale are the two server outcomes of a card: accepted or handed on.
 */
package com.rendalia.tianmi.main.chatup.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ChatUpV3CardInfo
import com.rendalia.tianmi.bean.ChatUpV3Info
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputInfoActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.Util

/**
 * Keeps one chat-up card view and moves it onto each resumed activity's decor view, unless that
 * page is excluded.
 */
object TopNewChatUpV3FloatHelper {

    /**
     * Created lazily with the application context so it can move between activities; there is one
     * instance for the process.
     */
    private val floatView by lazy { TopNewChatUpV3FloatView(Util.appContext) }

    /**
     * The callbacks are registered only when appContext is an App; any other context registers
     * nothing.
     */
    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                (floatView.parent as? ViewGroup)?.removeView(floatView)
                // Excluded pages return after the removal, so they show no card.
                if (ignore(activity)) return
                (activity.window.decorView as? ViewGroup)?.addView(
                    floatView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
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
     * Queues a card; in pure mode or while no page shows the view, the member is handed on at
     * once.
     */
    fun recordMessageToIncrease(data: ChatUpV3CardInfo) {
        Util.runOnUIThread {
            // Attachment is read on the UI thread, so it reflects whether a resumed, non-excluded
            // page holds the view.
            if (AppUpdateUtil.appPureMode || !floatView.isAttachedToWindow) {
                // A card without a member id is dropped.
                data.memberId?.let { dispatchToOtherFeMale(it) }
                return@runOnUIThread
            }
            floatView.addChatUpV3Info(data)
        }
    }

    private fun ignore(activity: Activity?): Boolean {
        return when {
            activity == null -> true
            activity is T1v1Activity -> true
            // If T1v1Activity is anywhere in the tracked activities, every page is excluded, not
            // only T1v1Activity itself.
            Activities.get().contains(T1v1Activity::class.java) -> true
            activity is AccountBindPhoneActivity -> true
            activity is LauncherActivity -> true
            activity is LoginTypesActivity -> true
            activity is LoginInputInfoActivity -> true
            activity is LoginInputGenderActivity -> true
            activity is LoginRegisterPhoneActivity -> true
            activity is QuickRechargeActivity -> true
            // Matched by class name, since the class is not referenced by type.
            activity.javaClass.simpleName.contains("LeakActivity") -> true
            else -> false
        }
    }

    /**
     * The girl takes the card: a chat-up is sent to the member.
     */
    fun girlChatUpV3(memberId: Int?) {
        // A null member id ends the call without a request.
        memberId ?: return
        getApi2().chatUp(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                // The member is marked only after the server accepts the chat-up; no failure
                // handler is overridden.
                ChatupHelper.mark(memberId)
                Util.showToast("搭讪成功~")
            }
        })
    }

    /**
     * The card timed out unanswered: the member is recommended to another girl.
     */
    fun dispatchToOtherFeMale(memberId: Int) {
        // Here the member id is set and the first argument is null, the reverse of the polling
        // request in ChatUpV3AutoHelper.
        getApi2().privateChatRecommendMemberChatUp(null, memberId, object : ApiRespListener<ChatUpV3Info>() {
            override fun onSuccess(t: ChatUpV3Info) {
            }
        })
    }
}
