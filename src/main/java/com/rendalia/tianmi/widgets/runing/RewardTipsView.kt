/*
 * Shows reward amounts as a pop-up tip, one at a time: setData queues each positive amount, and
 * startAnimator takes the oldest and plays a 500 ms zoom-and-fade-in from three times size. The
 * end of that animation posts a delayed message to the main-thread handler, which hides the tip
 * two seconds later, reopens the gate and pulls the next amount, so a burst of rewards plays in
 * arrival order.
 */
package com.rendalia.tianmi.widgets.runing

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.RewardTipsLayoutBinding

/**
 * 礼物弹出提示
 */
class RewardTipsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    val binding = RewardTipsLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val msgHideSelfTask = 207

    //礼物数据集
    private val pendingAmounts: MutableList<Int> = mutableListOf()
    /**
     * Cleared from the start of the 500 ms show animation until the tip is hidden, so startAnimator
     * queues new amounts instead of restarting a running animation or replacing a shown tip.
     */
    private var animEnd = true

    private val handler = @SuppressLint("HandlerLeak")
    object : android.os.Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The constant is the subject and msg.what is the branch, so only messages whose what
            // equals msgHideSelfTask hide the tip.
            when (msgHideSelfTask) {
                msg.what -> {
                    // Drops any further hide messages still queued, so they cannot hide the next
                    // tip early.
                    msg.target.removeMessages(msgHideSelfTask)
                    binding.rewardContainer.visibility = View.GONE
                    animEnd = true
                    startAnimator()
                }
            }
        }
    }

    fun setData(data: Int) {
        // Zero and negative amounts are ignored.
        if (data > 0) {
            pendingAmounts.add(data)
            startAnimator()
        }
    }

    private fun startAnimator() {
        if (!animEnd) {
            return
        }
        if (pendingAmounts.size <= 0) {
            return
        }
        val amount = pendingAmounts.removeAt(0)
        binding.rewardTipsDTv.text = "${amount}甜豆"

        binding.rewardContainer.let { view ->
            view.animate().cancel()
            view.scaleY = 3f
            view.scaleX = 3f
            view.alpha = 0f
            view.visibility = View.VISIBLE
            animEnd = false
            view.animate().let { anim ->
                anim.scaleY(1f).scaleX(1f).alpha(1f).setDuration(500)
                    .withStartAction {
                        animEnd = false
                    }.withEndAction {
                        // The tip then stays fully shown for two seconds, so each amount takes
                        // about 2.5 s in all.
                        handler.sendEmptyMessageDelayed(msgHideSelfTask, 2_000)
                    }.start()
            }
        }
    }
}
