/*
 * An entry view for today's free chat-up that shows one of three states and, in the countdown
 * state, a ticking timer. The state lives in the companion object, so every instance observes the
 * same LiveData and shares one main-looper handler. updateStatus stores each server result and,
 * for status 1, starts a one-second tick that lowers fateTime until it runs out and the status is
 * fetched again. Attaching the view registers an observer, fetches the status and starts a pulse
 * on text2; detaching stops the pulse. A click logs an analytics event and opens
 * FreeChatUpDialogFragment.
 */
package com.rendalia.tianmi.main.chatup.freev2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.TodayFateBean
import com.rendalia.tianmi.databinding.ViewFreeChatUpCdBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class FreeChatUpCDView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val msgCountdownTask = 201
        /**
         * Value shown before the first response arrives; update draws it through its else branch.
         */
        private val default = TodayFateBean(2, 0, "")
        val data: MutableLiveData<TodayFateBean> = MutableLiveData(default)
        fun requestFreeChatUpStatus() {
            getApi2().squareTodayFate(object : ApiRespListener<TodayFateBean>() {
                override fun onSuccess(t: TodayFateBean?) {
                    t?.let { updateStatus(it) }
                }
            })
        }

        /**
         * 更新免费搭讪状态
         */
        internal fun updateStatus(item: TodayFateBean) {
            // The time of receipt replaces leftTimestamp; fateTime is kept as the server sent it.
            data.value = item.copy(leftTimestamp = System.currentTimeMillis())
            when (item.fateStatus) {
                1 -> {
                    // 重置倒计时
                    handler.removeMessages(msgCountdownTask)
                    handler.sendEmptyMessageDelayed(msgCountdownTask, 1000)
                }
            }
        }

        private val handler by lazy {
            Handler(Looper.getMainLooper()) {
                // Drops any other queued tick with the same code, so only the chain handling this
                // message continues.
                it.target.removeMessages(it.what)
                when (it.what) {
                    msgCountdownTask -> {
                        // time--
                        data.value?.let { item ->
                            val time = item.fateTime - 1000L
                            data.value = item.copy(fateTime = time)
                        }
                        // reload status when time end
                        if ((data.value?.fateTime ?: 0L) > 0) {
                            it.target.sendEmptyMessageDelayed(msgCountdownTask, 1000)
                        } else {
                            // If the new result is status 1 again, updateStatus restarts the
                            // countdown.
                            requestFreeChatUpStatus()
                        }
                    }
                }
                // Returning true marks the message as handled.
                return@Handler true
            }
        }
    }

    private val binding = ViewFreeChatUpCdBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 根据免费搭讪状态刷新UI
     */
    private fun update(data: TodayFateBean) {
        // Status 0 shows the state0 image, status 1 shows the countdown text, and any other value,
        // including the default 2, shows the state2 image.
        when (data.fateStatus) {
            0 -> {
                binding.text1.isVisible = true
                binding.text1.text = "今日缘分"
                binding.text1.setTextColor(0xFF413940.toInt())

                binding.text2.isVisible = true
                binding.text2.setImageResource(R.mipmap.free_chatup_state0)

                // INVISIBLE rather than GONE, so the hidden view still takes up its space and the
                // layout does not shift between states.
                binding.text3.isInvisible = true
            }
            1 -> {
                binding.text1.isVisible = true
                binding.text1.text = "免费搭讪"
                binding.text1.setTextColor(0xFFFF3D1B.toInt())

                binding.text2.isInvisible = true

                binding.text3.isVisible = true
                binding.text3.text = data.leftTimeDesc
            }
            else -> {
                binding.text1.isVisible = true
                binding.text1.text = "免费搭讪"
                binding.text1.setTextColor(0xFF413940.toInt())

                binding.text2.isVisible = true
                binding.text2.setImageResource(R.mipmap.free_chatup_state2)

                binding.text3.isInvisible = true
            }
        }
    }

    private var animator: ValueAnimator? = null

    init {
        setOnClickCallback {
            DataRangerHelper.analytics("clickHomeTopView", hashMapOf<String, Any>().apply {
                put("gender", Util.self().gender.toString())
                put("time", System.currentTimeMillis().toString())
                put("id", Util.self().id.toString())
                put("jumpAddress", "jumpToDayFate")
            })
            // getFragmentActivity may return null, and that null fragment manager is passed
            // straight to show.
            FreeChatUpDialogFragment.newInstance().show(ViewUtil.getFragmentActivity(this)?.supportFragmentManager)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach adds an observer on the shared data and starts a fresh status fetch.
        data.observe(this) {
            update(it)
        }
        requestFreeChatUpStatus()
        playScaleAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScaleAnimation()
    }

    private fun playScaleAnimation() {
        // Cancelling the old animator first stops repeated attaches from running two pulses at
        // once.
        animator?.cancel()
        // text2 scales between 1.0 and 1.1 over 800 ms each way after a 1 s delay and reverses
        // forever, so one grow-and-shrink cycle takes 1.6 s.
        animator = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            duration = 800
            startDelay = 1000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.text2.scaleX = scale
                binding.text2.scaleY = scale
            }
            start()
        }
    }

    private fun stopScaleAnimation() {
        // Resetting the scale stops a pulse that was cut off midway from leaving the view
        // enlarged.
        binding.text2.scaleX = 1f
        binding.text2.scaleY = 1f
        binding.icon1.translationY = 0f
        animator?.cancel()
    }
}
