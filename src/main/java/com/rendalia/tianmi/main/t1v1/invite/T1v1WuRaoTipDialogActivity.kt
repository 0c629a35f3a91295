/*
 * Shows a centred, full-width dialog-style activity with a title, a message and two buttons,
 * opened through start. onCreate sizes the window, fills in the texts and wires up the buttons.
 * animationScaleIn then hides the content and posts a delayed message to a main-looper handler,
 * and the handler scales and fades the content in. Both buttons call
 * T1v1ReceiverRefuseHelper.markReminded and report an analytics event before finishing, and
 * confirm also starts AntiHarassmentActivity. onDestroy cancels the animation and drops any
 * pending message.
 */
package com.rendalia.tianmi.main.t1v1.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityT1v1WuraoTipDialogBinding
import com.rendalia.tianmi.main.personal.settings.main.AntiHarassmentActivity
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class T1v1WuRaoTipDialogActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context?) {
            if (context == null) return
            context.startActivity(Intent(context, T1v1WuRaoTipDialogActivity::class.java))
        }
    }

    private val binding by lazy { ActivityT1v1WuraoTipDialogBinding.inflate(LayoutInflater.from(this)) }

    /**
     * The what code of the only message this handler uses; it must match across
     * sendEmptyMessageDelayed, the callback check and removeMessages.
     */
    private val msgDelayTask = 100
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Removes any other queued copies of the message, so repeated posts animate only once.
        it.target.removeMessages(msgDelayTask)
        if (it.what == msgDelayTask) {
            // The content starts at 40% size and fully transparent, then grows to full size and
            // opacity over 300 ms.
            binding.realContent.scaleX = 0.4f
            binding.realContent.scaleY = 0.4f
            binding.realContent.alpha = 0f
            binding.realContent.animate().scaleY(1.0f).scaleX(1.0f).alpha(1.0f).setDuration(300L).start()
        }
        // Returning true marks the message as handled.
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        FixAndroidOOrientationUtil(this)
        super.onCreate(savedInstanceState)

        window.setGravity(Gravity.CENTER)
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Passing 0 turns off the window's enter and exit animations, so the handler-driven
        // scale-in is the only visible transition.
        window.setWindowAnimations(0)
        setFinishOnTouchOutside(false)

        setContentView(binding.root)

        binding.title.text = "不想收到视频弹窗？"
        binding.title.visibility = View.VISIBLE
        binding.message.text = "可以在【设置】中，拒绝视频通知。"
        binding.cancel.text = "取消"
        binding.confirm.text = "去设置"

        binding.cancel.setOnClickCallback {
            // This is recorded for both choices, so the reminder counts as shown whether the user
            // declines or goes to settings.
            T1v1ReceiverRefuseHelper.markReminded()
            AnalyticsHelper.report("callRefuseRemindWuRaoNo", "")
            binding.realContent.animate().alpha(0.0f).setDuration(300L).start()
            finish()
        }
        binding.confirm.setOnClickCallback {
            T1v1ReceiverRefuseHelper.markReminded()
            AnalyticsHelper.report("callRefuseRemindWuRaoYes", "")
            binding.realContent.animate().alpha(0.0f).setDuration(300L).start()
            // Started from Activities.get().top rather than from this activity, which finishes on
            // the next line.
            AntiHarassmentActivity.start(Activities.get().top)
            finish()
        }

        animationScaleIn()
    }

    private fun animationScaleIn() {
        // Hidden at once so the content is not seen during the 400 ms before the scale-in starts.
        binding.realContent.alpha = 0f
        handler.sendEmptyMessageDelayed(msgDelayTask, 400L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running animation or a pending message from acting on views after teardown.
        binding.realContent.animate().cancel()
        handler.removeMessages(msgDelayTask)
    }

    override fun onBackPressed() {
        // Back is ignored; the dialog closes only through its buttons
    }

}
