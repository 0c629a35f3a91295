/*
 * Displays one reward tip. setDouCount sets the text, slides it in from the right with a sound
 * and, after a delay, hides it and runs the caller's callback. The hiding is done by a handler on
 * the main looper, so the callback runs on the main thread.
 */
package com.rendalia.tianmi.widgets.runing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.databinding.RewardBagTipsLayoutBinding
import com.rendalia.tianmi.tools.SoundPoolUtil

class RewardBagTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    val binding = RewardBagTipsLayoutBinding.inflate(LayoutInflater.from(context), this)

    var callback: () -> Unit = {}

    /**
     * Only what 0 hides the text and fires the callback. Any other code just clears pending 0
     * messages.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                binding.rewardBagTv.visibility = View.GONE
                callback.invoke()
                this.removeMessages(0)
            } else {
                this.removeMessages(0)
            }
        }
    }

    fun setDouCount(tianDouStr: CharSequence, callback: () -> Unit) {
        this@RewardBagTipsView.binding.rewardBagTv.text = tianDouStr
        // Posted so that width is already measured. For example, a 208 dp wide view starts the
        // text 208 dp to the right and slides it to 0 in 800 ms.
        this.post {
            this@RewardBagTipsView.binding.rewardBagTv.translationX = this.width.toFloat()
            this@RewardBagTipsView.binding.rewardBagTv
                .animate()
                .translationX(0F)
                .setDuration(800)
                .withStartAction {
                    this@RewardBagTipsView.binding.rewardBagTv.visibility = View.VISIBLE
                    SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)
                }
                .start()
            this.callback = callback

            // The delay counts from the post, not from the end of the animation, so the text stays
            // about 1200 ms after sliding in before it is hidden.
            this.handler.sendEmptyMessageDelayed(0, 2000)
        }
    }

}
