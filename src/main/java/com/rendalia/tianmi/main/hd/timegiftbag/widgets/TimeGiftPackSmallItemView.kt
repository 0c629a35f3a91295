/*
 * Compact entry for a time-limited gift pack: initData loads the preview icon, shows the remaining
 * time and starts a one-second countdown on a main-looper Handler, and a tap opens
 * TimeGiftPackDialog for the same bean. At zero the countdown asks TimeGiftPackController to clear
 * and restart its task. A null or empty list from the controller's window LiveData, or detaching,
 * drops the pending tick.
 */
package com.rendalia.tianmi.main.hd.timegiftbag.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.databinding.TimeGiftpackSmallItemViewBinding
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackController
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackDialog
import com.rendalia.tianmi.tools.ViewUtil

class TimeGiftPackSmallItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    private var timeGiftPackBean: TimeGiftPackBean? = null
    private val binding: TimeGiftpackSmallItemViewBinding =
        TimeGiftpackSmallItemViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    /**
     * Tick code used by every send and removal; it only has to be unique within this view's own
     * Handler.
     */
    private val countDownWhat = 10003
    private var differenceTime: Long = 0
    private var day: Long = 0
    private var hour: Long = 0
    private var min: Long = 0
    private var second: Long = 0
    private val viewHandler: Handler by lazy {
        Handler(
            Looper.getMainLooper()
        ) {
            // Dropping queued ticks with the same code first keeps a single chain running, even if
            // initData runs again and schedules a second one.
            it.target.removeMessages(it.what)
            if (it.what == countDownWhat) {
                differenceTime = (timeGiftPackBean?.expireTime ?: 0) - System.currentTimeMillis()
                // No further tick is posted on expiry, so the countdown ends here.
                if (differenceTime <= 0){
                    TimeGiftPackController.clearGetDiscountGiftPack()
                    TimeGiftPackController.timeTaskStart()
                }else {
                    binding.smallTime.text = simpleTime(differenceTime)
                    it.target.sendEmptyMessageDelayed(countDownWhat, 1000)
                }
            }
            true
        }
    }

    init {
        // Tied to whatever lifecycle owner ViewUtil finds at construction; if none is found, only
        // detaching stops the countdown.
        ViewUtil.getLifecycleOwner(this)?.let {
            TimeGiftPackController.timeGiftPackBeanWindowLiveData.observe(it, Observer {
                if (it == null || it.isEmpty()){
                    viewHandler.removeMessages(countDownWhat)
                }
            })
        }
    }

    fun initData(data: TimeGiftPackBean) {
        timeGiftPackBean = data
        with(ViewUtil) {
            binding.smallIcon.load(data.previewIcon)
        }
        differenceTime = (timeGiftPackBean?.expireTime ?: 0) - System.currentTimeMillis()
        binding.smallTime.text = simpleTime(differenceTime)
        // The first tick comes one second later; the text set just above covers that gap.
        viewHandler.sendEmptyMessageDelayed(countDownWhat,1000)
        with(ViewUtil) {
            binding.root.setOnClickCallback {
                val data = timeGiftPackBean ?: return@setOnClickCallback
                TimeGiftPackDialog(it.context,data).show()
            }
        }
    }

    /**
     * Each field is the total in that unit minus the larger units: 90,061,000 ms gives day 1, hour
     * 25 - 24 = 1, min 1501 - 1440 - 60 = 1, second 1, shown as "01:01:01 后过期"; days are computed
     * but not displayed.
     */
    private fun simpleTime(differenceTime: Long): String {
        day = differenceTime / (24 * 60 * 60 * 1000)
        hour = differenceTime / (60 * 60 * 1000) - day * 24
        min = differenceTime / (60 * 1000) - day * 24 * 60 - hour * 60
        second = differenceTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
        return "${append0(hour)}:${append0(min)}:${append0(second)} 后过期"
    }

    private fun append0(data: Long): String {
        return if (data <= 9) "0$data" else data.toString()
    }

    override fun onDetachedFromWindow() {
        viewHandler.removeMessages(countDownWhat)
        super.onDetachedFromWindow()
    }
}
