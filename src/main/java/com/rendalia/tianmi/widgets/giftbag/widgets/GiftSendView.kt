/*
 * Shows a send button with a ten-second countdown and a draining progress bar, and turns taps and
 * holds into click callbacks. A quick tap fires one onClick. Holding posts a message to
 * viewHandler that fires onClick every 100 ms and shows the wave animation. Each release calls
 * display(), which restarts the countdown, and at zero the view hides itself. All timing runs on
 * main-thread Handler messages, and visibility goes through selfVisibleChanged so the Callback
 * hears only real changes.
 */
package com.rendalia.tianmi.widgets.giftbag.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.databinding.ViewGiftSendBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.jiandanlangman.requester.Requester

class GiftSendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Receiver set by setCallback; onClick gets this view, both for a tap and for each repeat
     * during a hold.
     */
    interface Callback {

        fun onVisibleChanged(visibility: Int)

        fun onClick(view : View)

    }

    private val binding = ViewGiftSendBinding.inflate(LayoutInflater.from(context), this)

    private var listener: Callback? = null

    private var progressAnimator: ValueAnimator? = null

    private val msgAutoCountdownTask = 229

    private val msgLongPressedTask = 230

    private val msgBalanceRefreshTask = 231

    /**
     * Each branch first removes pending messages of its own what, so at most one of each kind is
     * queued and rescheduling never doubles the rate.
     */
    private val viewHandler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == msgAutoCountdownTask) {
            message.target.removeMessages(msgAutoCountdownTask)
            // After display() sets 10, ticks at 1 s, 2 s and so on show 9 down to 1, and the tenth
            // tick reaches 0 and hides the view.
            countdown -= 1
            if (countdown > 0) {
                binding.countdown.text = countdown.toString()
                message.target.sendEmptyMessageDelayed(msgAutoCountdownTask, 1000)
            } else {
                progressAnimator?.cancel()
                selfVisibleChanged(GONE)
            }
        } else if (message.what == msgLongPressedTask) {
            // While held, each run pins the countdown at its maximum and the bar at full and stops
            // the drain animation, so timing restarts only from display() on release.
            message.target.removeMessages(msgLongPressedTask)
            startLongPressedAnim()
            invokedLongPressed = true
            countdown = maxCountdown
            binding.countdown.text = countdown.toString()
            binding.progress.progress = binding.progress.max
            progressAnimator?.cancel()
            listener?.onClick(this)
            // Keeps firing clicks every 100 ms while the press is held
            message.target.sendEmptyMessageDelayed(msgLongPressedTask, 100)
        } else if (message.what == msgBalanceRefreshTask) {
            message.target.removeMessages(msgBalanceRefreshTask)
            AppUserController.requestBalance()
        }
        true
    }

    private val maxCountdown = 10

    private var countdown = 0

    private var invokedLongPressed = false

    init {
        stopLongPressedAnim()
        selfVisibleChanged(GONE)
    }

    /**
     * Calls with an unchanged value notify nothing; setting visibility directly instead would skip
     * the callback.
     */
    private fun selfVisibleChanged(visibility: Int) {
        val oldVisibility = getVisibility()
        setVisibility(visibility)
        if (oldVisibility != visibility) {
            listener?.onVisibleChanged(visibility)
        }
    }

    fun display() {
        selfVisibleChanged(VISIBLE)
        countdown = maxCountdown
        binding.countdown.text = countdown.toString()
        restartProgress()
        viewHandler.removeMessages(msgAutoCountdownTask)
        viewHandler.sendEmptyMessageDelayed(msgAutoCountdownTask, 1000)
    }

    fun hide() {
        countdown = 0
        viewHandler.removeMessages(msgAutoCountdownTask)
        progressAnimator?.cancel()
        selfVisibleChanged(GONE)
        stopLongPressedAnim()
    }

    fun setCallback(listener: Callback?) {
        this.listener = listener
    }

    /**
     * Animates from 1 to 0 over maxCountdown seconds, so with a max of 100 the bar reads 75 after
     * 2.5 s and 0 at 10 s, in step with the text countdown.
     */
    private fun restartProgress() {
        binding.progress.progress = binding.progress.max
        progressAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.interpolator = LinearInterpolator()
        animator.duration = maxCountdown * 1000L
        animator.addUpdateListener {
            binding.progress.progress = ((it.animatedValue as Float) * binding.progress.max).toInt()
        }
        progressAnimator = animator
        progressAnimator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor preview the press effect and touch listener are not installed.
        if (isInEditMode) {
            return
        }
        PressEffectUtil.addPressEffect(this)
        PressEffectUtil.setOnTouchListener(this, touchListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(this)
        PressEffectUtil.removeOnTouchListener(this)
        progressAnimator?.cancel()
        viewHandler.removeMessages(msgLongPressedTask)
        invokedLongPressed = false
        // Detaching clears the countdown, the wave and a pending long-press, but a pending balance
        // message is not removed here.
        hide()
    }

    private fun startLongPressedAnim() {
        if (binding.waveView.visibility != VISIBLE) {
            binding.waveView.visibility = VISIBLE
            binding.waveView.startAnimation()
        }
    }

    private fun stopLongPressedAnim() {
        if (binding.waveView.visibility != GONE) {
            binding.waveView.visibility = GONE
            binding.waveView.stopAnimation()
        }
    }

    /**
     * Always returns true, so the view consumes the whole gesture and receives the UP or CANCEL
     * that ends a hold.
     */
    private val touchListener = OnTouchListener { v, event ->
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            // A press released within 100 ms removes this message before it runs and counts as one
            // tap; held for 550 ms, it fires at 100, 200, 300, 400 and 500 ms, giving five clicks.
            viewHandler.sendEmptyMessageDelayed(msgLongPressedTask, 100)
        } else if (event?.actionMasked == MotionEvent.ACTION_UP || event?.actionMasked == MotionEvent.ACTION_CANCEL) {
            viewHandler.removeMessages(msgLongPressedTask)
            stopLongPressedAnim()
            if (!invokedLongPressed) {
                listener?.onClick(this)
            } else {
                // After a hold, requests tagged with GiftController are cancelled and a single
                // balance request is posted 100 ms later.
                Requester.cancelAll(GiftController)
                viewHandler.sendEmptyMessageDelayed(msgBalanceRefreshTask, 100)
            }
            display()
            invokedLongPressed = false
        }
        true
    }

}
