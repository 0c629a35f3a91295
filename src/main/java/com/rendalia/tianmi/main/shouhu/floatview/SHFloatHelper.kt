/*
 * Shows guard online tips in a floating strip over the private conversation screen. initialize()
 * must run once: it hooks activity resumes and registers msgReceiver for IM commands. On each
 * resume the single lazily built container is moved onto a ConversationActivity, or taken off any
 * other screen. A matching command is parsed and handed to recordMessageToIncrease. On the UI
 * thread that method drops the tip in pure mode, when no conversation holds the container, or when
 * it is stale, and otherwise queues it on the SHFloatView.
 */
package com.rendalia.tianmi.main.shouhu.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.IMSHUserOnlineInfo
import com.rendalia.tianmi.databinding.LayoutShFloatBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util

/**
 * The guard (守护) online tip is shown only on top of the private conversation screen; the view is
 * moved onto each resumed ConversationActivity.
 */
object SHFloatHelper {

    /**
     * Set only when container is first built and null before that.
     */
    private var binding: LayoutShFloatBinding? = null

    /**
     * Built on first access, which also fills binding; inflating with the FrameLayout as parent
     * attaches the layout to it.
     */
    private val container by lazy {
        FrameLayout(Util.appContext).also {
            binding = LayoutShFloatBinding.inflate(LayoutInflater.from(Util.appContext), it)
        }
    }

    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                (container.parent as? ViewGroup)?.removeView(container)
                if (activity !is ConversationActivity) return
                (activity.window.decorView as? ViewGroup)?.addView(
                    container,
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
        IMMessageHelper.registerMsgReceiver(msgReceiver)
    }

    /**
     * The server sends the tip as the command "app:guardOnlineRightTips".
     */
    private val msgReceiver = { type: String, data: String ->
        if (type == "app:guardOnlineRightTips") {
            Util.fromJson(data, IMSHUserOnlineInfo::class.java)?.let { recordMessageToIncrease(it) }
        }
    }

    /**
     * Tips older than their show time, or arriving while no conversation is open, are dropped.
     */
    fun recordMessageToIncrease(info: IMSHUserOnlineInfo) {
        Util.runOnUIThread {
            // isAttachedToWindow is true only while the container sits on a resumed conversation
            // screen.
            if (AppUpdateUtil.appPureMode || !container.isAttachedToWindow) return@runOnUIThread
            val serverTime = info.serverTime
            // Example: with remindShowTime 3000 at local time 100000, a tip whose serverTime is
            // below 87000 is dropped, allowing 10 s of clock gap on top of the show time. A tip
            // with no serverTime is never dropped here.
            if (serverTime != null && serverTime < System.currentTimeMillis() - (info.remindShowTime ?: 0L) - 10_000L) {
                return@runOnUIThread
            }
            binding?.shFloatView?.add(info)
        }
    }
}
