/*
 * Gift pack card with a buy button: initData loads the preview image and starts a countdown that
 * rewrites the expiry text every second on a main-looper Handler. The button opens
 * PaySelectActivity with the bean's id, price and wxPayType. Both read the bean stored by
 * initData, so neither does anything before it is called.
 */
package com.rendalia.tianmi.main.hd.timegiftbag.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.databinding.TimeGiftpackItemViewBinding
import com.rendalia.tianmi.main.hd.timegiftbag.PaySelectActivity
import com.rendalia.tianmi.tools.ViewUtil

class TimeGiftPackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    private var timeGiftPackBean: TimeGiftPackBean? = null
    /**
     * Lazy, but first touched by the click setup in init, so the layout is inflated during
     * construction.
     */
    private val binding: TimeGiftpackItemViewBinding by lazy {
        TimeGiftpackItemViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }
    private val countDownWhat = 10002
    private var differenceTime: Long = 0
    private var day: Long = 0
    private var hour: Long = 0
    private var min: Long = 0
    private var second: Long = 0

    init {
        with(ViewUtil) {
            binding.buyButton.setOnClickCallback {
                val bean = timeGiftPackBean ?: return@setOnClickCallback
                PaySelectActivity.start(it.context,bean.giftPackId.toString(),bean.giftPackPrice.toString(),bean.wxPayType)
            }
        }
    }

    fun initData(data: TimeGiftPackBean) {
        timeGiftPackBean = data
        with(ViewUtil) {
            binding.giftPackImage.load(data.previewUrl)
        }
        binding.timeExpiration.text = simpleTime()
        viewHandler.sendEmptyMessageDelayed(countDownWhat,1000)

    }

    /**
     * Reads the clock on every call rather than counting down a stored value; 3,725,000 ms left
     * gives "01 时 02 分 05 后过期".
     */
    private fun simpleTime(): String {
        differenceTime = (timeGiftPackBean?.expireTime ?: 0) - System.currentTimeMillis()
        day = differenceTime / (24 * 60 * 60 * 1000)
        hour = differenceTime / (60 * 60 * 1000) - day * 24
        min = differenceTime / (60 * 1000) - day * 24 * 60 - hour * 60
        second = differenceTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
        return "${append0(hour)} 时 ${append0(min)} 分 ${append0(second)} 后过期"
    }

    private fun append0(data: Long): String {
        return if (data <= 9) "0$data" else data.toString()
    }


    /**
     * Declared after init, so its lazy delegate exists only once the init block has run; it must
     * not be read from init, and initData is its first user.
     */
    private val viewHandler: Handler by lazy {
        Handler(
            Looper.getMainLooper()
        ) {
            // There is no expiry branch here: the tick reschedules itself every second until the
            // view detaches.
            if (it.what == countDownWhat){
                it.target.removeMessages(countDownWhat)
                binding.timeExpiration.text = simpleTime()
                it.target.sendEmptyMessageDelayed(countDownWhat,1000)
            }
            true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewHandler.removeMessages(countDownWhat)
    }
}
