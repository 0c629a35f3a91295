package com.rendalia.tianmi.main.wallet.recharge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.wallet.HyGiftBean
import com.rendalia.tianmi.databinding.HyGiftWindowViewBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * Inline banner that runs the same countdown as HyGiftDialog. It stays hidden until set() receives
 * a non-null bean; it then becomes visible, draws the remaining time and ticks once a second on
 * the main looper. When time runs out it calls refreshRecharge() and hides itself. Tapping the
 * background opens a HyGiftDialog for the same bean. Closing the banner or detaching it from the
 * window removes the pending tick.
 */
class HyGiftWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: HyGiftWindowViewBinding =
        HyGiftWindowViewBinding.inflate(LayoutInflater.from(context), this)

    private val countDownWhat = 10012
    private val countDownHandler = Handler(Looper.getMainLooper()) {
        // Queued copies are removed first, so only one tick stays pending.
        it.target.removeMessages(it.what)

        when (it.what) {
            countDownWhat -> {
                // Ticks are only posted by set() after the bean is assigned, so the bean is
                // non-null here.
                differenceTime = hyGiftBean!!.hyGiftTime - System.currentTimeMillis()
                if (differenceTime > 0) {
                    showTime()
                    it.target.sendEmptyMessageDelayed(countDownWhat, 1000)
                } else {
                    // tips : 页面等待倒计时结束恢复成原样
                    AppUserController.refreshRecharge()
                    // The banner is hidden, not removed, so a later set() call can show it again.
                    this@HyGiftWindowView.visibility = GONE
                }
            }
        }

        true
    }

    /**
     * Keeps the last non-null bean, because set(null) only changes visibility.
     */
    private var hyGiftBean: HyGiftBean? = null

    private var differenceTime: Long = 0
    private var day: Long = 0
    private var hour: Long = 0
    private var min: Long = 0
    private var second: Long = 0

    init {
        visibility = GONE

        ViewUtil.setOnClickCallback(binding.closeView) {
            visibility = GONE
            countDownHandler.removeMessages(countDownWhat)
        }

        ViewUtil.setOnClickCallback(binding.hyGiftWindowBg) {
            // If no bean has been set yet, tapping does nothing.
            hyGiftBean?.apply {
                HyGiftDialog(it.context, this).show()
            }
        }
    }

    /**
     * Exposes the handler that drives the countdown, so outside code can post or remove its
     * messages.
     */
    fun getCountDownHandler(): Handler {
        return countDownHandler
    }


    override fun onDetachedFromWindow() {
        // The tick is removed when the view leaves the window, so it stops redrawing a view that
        // is no longer attached.
        countDownHandler.removeMessages(countDownWhat)
        super.onDetachedFromWindow()
    }

    fun set(hyGiftBean: HyGiftBean?) {
        visibility = if (hyGiftBean == null) GONE else VISIBLE
        if (hyGiftBean != null) {
            this.hyGiftBean = hyGiftBean

            // The tick is queued for one second later, and showTime() draws the current value at
            // once.
            countDownHandler.sendEmptyMessageDelayed(countDownWhat, 1000)
            showTime()
        }
    }

    /**
     * @description 动态显示倒计时时间
     */
    private fun showTime() {
        differenceTime = hyGiftBean!!.hyGiftTime - System.currentTimeMillis()

        // For 3,725,000 ms: day = 0, hour = 1, min = 62 − 60 = 2, second = 3725 − 3600 − 120 = 5.
        day = differenceTime / (24 * 60 * 60 * 1000)
        hour = differenceTime / (60 * 60 * 1000) - day * 24
        min = (differenceTime / (60 * 1000) - day * 24 * 60 - hour * 60)
        second = ((differenceTime / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)

        binding.timeH.text = Util.appendZero(hour)
        binding.timeM.text = Util.appendZero(min)
        binding.timeS.text = Util.appendZero(second)
    }
}
