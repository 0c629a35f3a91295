/*
 * Plays a short rock-paper-scissors reveal. A hand image bounces through the three hands once,
 * then settles on a hand picked at random when the view was built. One second later it runs the
 * caller's callback and reports the pick to the server. setSourceType stores the report values and
 * starts the cycle. guessFistStart then chains itself through each animator's end callback, using
 * currentIndex as the step counter, and finally hands off to showResult, which schedules the exit
 * message on a main-looper handler.
 */
package com.rendalia.tianmi.main.game.fist

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.GuessFistViewBinding
import kotlin.random.Random

class GuessFistView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = GuessFistViewBinding.inflate(LayoutInflater.from(context), this)
    private var sourceType: Int = 0
    private val whatMessageExit = 1115
    /**
     * Drawn once per view instance from 0..2, using showResult's index order, so every cycle and
     * report of this instance uses the same pick.
     */
    private val randomResult = Random.nextInt(3)
    private var targetId: Int? = 0

    init {
        clipChildren = false
        clipToPadding = false
    }


    /**
     * Nothing starts until this is called; currentIndex is not reset here, so once a cycle has
     * finished, a later call goes straight to showResult with the same randomResult.
     */
    fun setSourceType(sourceType: Int, targetId: Int, callback: () -> Unit = { }) {
        this.sourceType = sourceType
        this.targetId = targetId
        this.callback = callback
        guessFistStart(randomResult)

    }

    var callback = { }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (whatMessageExit == msg.what) {
                // Clears any other pending exit messages, so the callback and report run once even
                // if showResult queued more than one.
                msg.target.removeMessages(whatMessageExit)
                callback.invoke()
                // The listener overrides nothing, so the response is ignored; a null targetId is
                // sent as 0.
                getApi2(this@GuessFistView).reportGameResult(
                    sourceType,
                    3,
                    randomResult.toString(),
                    targetId ?: 0, object : ApiRespListener<Any>() {}
                )
            }
        }
    }

    private fun showResult(idx: Int) {
        //0=石头 1=剪刀 2=布
        when (idx) {
            0 -> binding.fistViw.setImageResource(R.mipmap.shitou_icon)
            1 -> binding.fistViw.setImageResource(R.mipmap.jiandao_icon)
            2 -> binding.fistViw.setImageResource(R.mipmap.bu_icon)
        }
        // The chosen hand stays on screen for 1000 ms before the handler fires the callback and
        // report.
        handler.sendEmptyMessageDelayed(whatMessageExit, 1000)
    }

    private var animator: ValueAnimator? = null
    private var currentIndex = 0
    private fun guessFistStart(result: Int) {
        // Indexes 0..2 show the three hands in turn (the reverse of the order used by showResult);
        // index 3 falls to else and ends the cycle.
        when (currentIndex) {
            0 -> binding.fistViw.setImageResource(R.mipmap.bu_icon)// 布
            1 -> binding.fistViw.setImageResource(R.mipmap.jiandao_icon)//剪刀
            2 -> binding.fistViw.setImageResource(R.mipmap.shitou_icon)//石头
            else -> {
                //真正结束
                animator?.cancel()
                showResult(result)
                return
            }
        }
        animator?.cancel()
        val animator0 = ValueAnimator.ofFloat(0f, 50f)
        // Three repeats in REVERSE mode give four 100 ms legs (0→50, 50→0, 0→50, 50→0), so each
        // hand bounces twice in about 400 ms and ends back at translationY 0.
        animator0.repeatCount = 3
        animator0.repeatMode = ValueAnimator.REVERSE
        animator0.interpolator = LinearInterpolator()
        animator0.duration = 100
        animator0.addUpdateListener {
            val value = it.animatedValue as Float
            binding.fistViw.translationY = value
        }
        animator0.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Counting up at start means the next guessFistStart call already sees the
                // following index; after three animations it reaches 3 and shows the result, about
                // 1.2 s after the start.
                ++currentIndex
                binding.fistViw.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                guessFistStart(result)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        this.animator = animator0
        animator0.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
