/*
 * Plays a like effect: a short burst of floating favors plus an icon that pops in and hides again.
 * A main-thread Handler spaces out the burst and schedules the hide through message ids, and the
 * icon's pop-in runs as a view animation alongside it.
 */
package com.rendalia.tianmi.main.chatup.free

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ViewFreeChatupLikeBinding

class FreeChatupLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = ViewFreeChatupLikeBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.likeAnimView.addLikeImage(R.mipmap.default_favor2)
        binding.likeIconView.alpha = 0f
    }

    /**
     * Id of the hide message; the burst ids start one above it, so they never collide.
     */
    private val msgHideIconTask = 0b11111001
    private val floatHandler =
        Handler(Looper.getMainLooper()) {
            val handler = it.target
            // Drops any other queued message with the same id, so overlapping playAnim() calls
            // merge instead of stacking.
            handler.removeMessages(it.what)
            if (msgHideIconTask == it.what) {
                binding.likeIconView.alpha = 0f
            } else {
                binding.likeAnimView.addFavor()
            }
            return@Handler true
        }

    fun playAnim() {
        for (i in 0 until 7) {
            // Seven distinct ids posted at 0, 13, …, 78 ms, each adding one favor.
            floatHandler.sendEmptyMessageDelayed((0b11111010 + i), i * 13L)
        }
        binding.likeIconView.scaleX = 0f
        binding.likeIconView.scaleY = 0f
        binding.likeIconView.alpha = 0f
        binding.likeIconView.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setInterpolator(DecelerateInterpolator(2f)).setDuration(400).start()
        // The hide comes at 500 ms, after the 400 ms pop-in has finished.
        floatHandler.sendEmptyMessageDelayed(msgHideIconTask, 500)
    }
}
