/*
 * Shows a top-of-screen 1v1 call status layout over whichever activity is resumed. initialize
 * registers lifecycle callbacks. On each resume every tracked float view is removed, and a new
 * FrameLayout wrapping a T1v1TopFloatLayout is attached to the decor view. On pause they are all
 * removed again. intercept routes a status into an attached float view when the top activity is
 * one of the handled screens, and process1v1Status empties shown and stored data when callStatus
 * is 0.
 */
package com.rendalia.tianmi.main.t1v1.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargePayActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity

object T1v1TopFloatHelper {
    /**
     * Returns false only for the conversation and recharge screens, which are the screens where
     * intercept routes data into the float view. Every other activity returns true.
     */
    private fun ignore(activity: Activity): Boolean {
        if (activity is ConversationActivity) return false
        if (activity is RechargeActivity) return false
        if (activity is RechargePayActivity) return false
        if (activity is QuickRechargeActivity) return false
        return true
    }

    private val floatViews = mutableSetOf<FrameLayout>()

    /**
     * Only the first wrapper still attached to a window receives the data. Nothing happens in pure
     * mode or when no wrapper is attached.
     */
    private fun add(data: T1v1StatusInfo) {
        if (!AppUpdateUtil.appPureMode) {
            floatViews.firstOrNull { it.isAttachedToWindow }?.let {
                (it.getChildAt(0) as T1v1TopFloatLayout?)?.add(data)
            }
        }
    }

    /**
     * Created once and shared by every wrapper added to a decor view.
     */
    private val layoutParams by lazy {
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP
        }
    }

    /**
     * Each new wrapper is recorded in floatViews so clearAllFloatView can later detach it.
     */
    private fun provideFloatView(): FrameLayout {
        return FrameLayout(Util.appContext).apply {
            addView(T1v1TopFloatLayout(Util.appContext))
            floatViews.add(this)
        }
    }

    /**
     * Detaches each tracked wrapper from whatever parent holds it, then forgets them all.
     */
    private fun clearAllFloatView() {
        floatViews.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        floatViews.clear()
    }

    fun initialize() {
        (Util.appContext as? App)
            ?.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    // Clearing first keeps a float view from the previous screen from lingering
                    // after an activity switch.
                    clearAllFloatView()

                    if (activity is T1v1Activity) return
                    // Conversation and recharge screens always get a float view. Other activities
                    // get one only while stored data exists. For example, resuming a photo viewer
                    // with empty datas attaches nothing.
                    if (ignore(activity) && T1v1TopFloatView.datas.isEmpty()) return
                    // 需要异步处理
                    val floatView = provideFloatView().apply {
                        // The post runs after the wrapper is attached, which matters because
                        // T1v1TopFloatLayout.add drops data while detached.
                        post {
                            T1v1TopFloatView.datas.firstOrNull()?.let {
                                (getChildAt(0) as? T1v1TopFloatLayout)?.add(it)
                            }
                        }
                    }
                    if (activity is PhotoViewerActivity || activity is VideoViewerActivity) {
                        // Viewer screens attach after 500 ms, and only if still resumed. The cast
                        // assumes these viewers extend PureBaseActivity.
                        Util.mainHandler.postDelayed({
                            activity as PureBaseActivity
                            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED &&
                                activity.window.decorView is ViewGroup
                            ) {
                                (activity.window.decorView as ViewGroup).addView(floatView, layoutParams)
                            }
                        }, 500)
                    } else {
                        activity.window.decorView.let {
                            if (it is ViewGroup) it.addView(floatView, layoutParams)
                        }
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    clearAllFloatView()
                }

                override fun onActivityStopped(activity: Activity) {
                }
                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }
            })
    }

    fun process1v1Status(t1v1Status: T1v1StatusInfo?) {
        // Only callStatus 0 clears. A null status or any other value leaves the data untouched.
        if (t1v1Status != null && t1v1Status.callStatus == 0) {
            floatViews.forEach {
                (it.getChildAt(0) as? T1v1TopFloatLayout)?.removeAllData()
            }
            T1v1TopFloatView.datas.clear()
        }
    }

    fun intercept(t1v1Status: T1v1StatusInfo): Boolean {
        // Returns false when there is no top activity or it is not one of the handled screens.
        // True means the status was handed to add, even if pure mode or a missing attached view
        // then drops it.
        val top = Activities.get().top ?: return false
        if (ignore(top)) return false
        add(t1v1Status)
        return true
    }
}
