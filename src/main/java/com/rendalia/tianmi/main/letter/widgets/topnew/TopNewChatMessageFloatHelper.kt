/*
 * Keeps one banner container, built on the application context, and moves it onto the decor view
 * of each activity as that activity resumes. It skips the call, launcher and login screens and any
 * leak-report activity. Received private messages arrive through the listener registered in
 * initialize. Each one is posted to the UI thread, filtered by TopNewChatMessageHelper.shouldShow,
 * and added to the banner only while the container is attached to a window. clear empties the
 * banner from any thread.
 */
package com.rendalia.tianmi.main.letter.widgets.topnew

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.databinding.LayoutLetterTopNewMessageBinding
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputInfoActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * Moves the new-message banner onto each resumed activity and feeds it the private messages that
 * TopNewChatMessageHelper lets through.
 */
object TopNewChatMessageFloatHelper {

    /**
     * Built on first access. Building it also inflates the layout and sets binding, so binding
     * stays null until something reads container.
     */
    private val container by lazy {
        FrameLayout(Util.appContext).also {
            binding = LayoutLetterTopNewMessageBinding.inflate(LayoutInflater.from(Util.appContext), it)
        }
    }
    private var binding: LayoutLetterTopNewMessageBinding? = null

    /**
     * Reading container here creates it if needed. On an ignored activity the container is
     * detached, so messages that arrive there are dropped rather than queued.
     */
    private val messageListener = { message: Message ->
        Util.runOnUIThread {
            if (TopNewChatMessageHelper.shouldShow(message) && container.isAttachedToWindow) {
                binding?.layFloatNewMessage?.add(message)
            }
        }
    }

    /**
     * Each call registers one more lifecycle callback and one more message listener. If the
     * application context is not an App, only the message listener is registered.
     */
    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                (container.parent as? ViewGroup)?.removeView(container)
                if (ignore(activity)) return
                // Sizes the top spacer to the window's top inset, or to the status bar height
                // while no inset is known yet, so the banner content sits below the status bar.
                binding?.fitsSys?.layoutParams?.height = ViewUtil.systemWindowInsetsTop.value ?: ViewUtil.getStatusBarHeight()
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
        RongIMManager2.registerMessageReceiveListener(messageListener, Conversation.ConversationType.PRIVATE)
    }

    fun clear() {
        Util.runOnUIThread {
            binding?.layFloatNewMessage?.clear()
        }
    }

    private fun ignore(activity: Activity): Boolean {
        return activity is T1v1Activity ||
                activity is LauncherActivity ||
                activity is LoginTypesActivity ||
                activity is LoginInputInfoActivity ||
                activity is LoginInputGenderActivity ||
                activity is LoginRegisterPhoneActivity ||
                activity.javaClass.simpleName.contains("LeakActivity")
    }
}
