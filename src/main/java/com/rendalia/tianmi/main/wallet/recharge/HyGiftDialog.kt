package com.rendalia.tianmi.main.wallet.recharge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.text.HtmlCompat
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.wallet.HyGiftBean
import com.rendalia.tianmi.databinding.DialogHyGiftBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * Full-screen dialog that the user cannot cancel. It counts down to hyGiftBean.hyGiftTime and
 * shows a title parsed from HTML. show() draws the remaining time at once and posts a tick on the
 * main looper one second later. Each tick recomputes the remaining milliseconds, redraws them and
 * schedules the next tick; once time runs out it calls AppUserController.refreshRecharge() and
 * dismisses. The go button sends the user to recharging in a way that depends on the top activity.
 * dismiss() removes any pending tick so the countdown stops with the dialog.
 */
class HyGiftDialog(context: Context, private val hyGiftBean: HyGiftBean) : AppCompatDialog(context, 0) {

    private val binding: DialogHyGiftBinding = DialogHyGiftBinding.inflate(LayoutInflater.from(context))

    private val countDownWhat = 10002
    private val handler = Handler(Looper.getMainLooper()) {
        // Any queued copies of this message are removed first, so at most one tick is ever
        // pending, even if a tick is scheduled twice.
        it.target.removeMessages(it.what)

        when (it.what) {
            countDownWhat -> {
                // If the deadline is 2,500 ms away, the time is redrawn and the next tick is
                // scheduled. If the deadline is 0 or less, the dialog closes.
                differenceTime = hyGiftBean.hyGiftTime - System.currentTimeMillis()
                if (differenceTime > 0) {
                    showTime()
                    it.target.sendEmptyMessageDelayed(countDownWhat, 1000)
                } else {
                    // tips : 页面等待倒计时结束恢复成原样
                    AppUserController.refreshRecharge()
                    dismiss()
                }
            }
        }

        // Returning true marks the message as handled.
        true
    }

    /**
     * Set on every tick and inside showTime(). The four fields below hold the remainders split out
     * of it.
     */
    private var differenceTime: Long = 0
    private var day: Long = 0
    private var hour: Long = 0
    private var min: Long = 0
    private var second: Long = 0

    init {
        setWindowAttributes()
        setContentView(binding.root)
        // The back key and outside taps do not close the dialog. It only closes through closeView,
        // goButton or the end of the countdown.
        setCancelable(false)

        ViewUtil.setOnClickCallback(binding.closeView) {
            dismiss()
        }

        ViewUtil.setOnClickCallback(binding.goButton) {
            val topActivity = Activities.get().top
            // If a recharge screen is already on top, it is refreshed in place instead of opening
            // another one above it.
            if (topActivity is RechargeActivity || topActivity is RechargePayActivity) {
                AppUserController.refreshRecharge(1)
            } else if (topActivity is QuickRechargeActivity) {
                topActivity.startRechargeActivity(null, true)
            } else {
                RechargeActivity.to(it.context, null, true)
            }
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        // window is nullable, so the styling is skipped when there is no window.
        if (window != null) {
            window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            window!!.decorView.setPadding(0, 0, 0, 0)
            val attributes = window!!.attributes
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // The attributes are assigned back so that the width and height changes take effect.
            window!!.attributes = attributes
            window!!.setGravity(Gravity.CENTER)

            window!!.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            window!!.setDimAmount(0.6f)
        }
    }

    override fun show() {
        super.show()
        initData()
        // The first redraw happens one second later because initData() has already drawn the
        // current value.
        handler.sendEmptyMessageDelayed(countDownWhat, 1000)
    }


    override fun dismiss() {
        // The tick is removed before closing, so a queued message cannot run after the dialog is
        // gone.
        handler.removeMessages(countDownWhat)
        Util.tryCatchInvoke {
            // The isShowing check makes repeated dismiss calls, from the button and from the
            // countdown, skip the super call.
            if (isShowing) {
                super.dismiss()
            }
        }
    }

    /**
     * @description 动态显示倒计时时间
     */
    private fun showTime() {
        differenceTime = hyGiftBean.hyGiftTime - System.currentTimeMillis()

        // For 90,061,000 ms: day = 1, hour = 25 − 24 = 1, min = 1501 − 1440 − 60 = 1, second =
        // 90061 − 86400 − 3600 − 60 = 1. Each value is what is left after the larger units are
        // taken off.
        day = differenceTime / (24 * 60 * 60 * 1000)
        hour = differenceTime / (60 * 60 * 1000) - day * 24
        min = (differenceTime / (60 * 1000) - day * 24 * 60 - hour * 60)
        second = ((differenceTime / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)

        binding.timeH.text = Util.appendZero(hour)
        binding.timeM.text = Util.appendZero(min)
        binding.timeS.text = Util.appendZero(second)
    }

    private fun initData() {
        showTime()

        // hyGiftTitle is parsed as HTML in compact mode, so markup in the title shows as styled
        // text.
        binding.hyTitle.text = HtmlCompat.fromHtml(hyGiftBean.hyGiftTitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
