/*
 * Animates one reward amount. start() sets the formatted value plus a suffix and zooms the view in
 * from double size and low alpha. It then posts a delayed message whose handler fades the view out
 * and runs the caller's end action. The handler reads endAction only when the message fires, so
 * the most recent start() call supplies it.
 */
package com.rendalia.tianmi.widgets.runing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.ViewLiveRewardBinding
import com.rendalia.tianmi.tools.FormatCoinsUtil

class LiveRewardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    private val binding = ViewLiveRewardBinding.inflate(LayoutInflater.from(context), this)

    private val msgHideTask = 299

    private val viewHandler = Handler(Looper.getMainLooper()) { msg ->
        msg.target.removeMessages(msg.what)
        animate().alpha(0f).setDuration(350)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction(endAction)
            .start()
        true
    }

    private var endAction: Runnable? = null

    init {
        clipChildren = false
        clipToPadding = false
    }

    fun start(rewardValue: String, endAction: Runnable) {
        binding.rewardValue.text = FormatCoinsUtil.format(rewardValue) + "甜豆"
        alpha = 0.2f
        scaleX = 2f
        scaleY = 2f
        animate().alpha(1f).scaleX(1f).scaleY(1f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(250).setStartDelay(100)
            .start()

        this.endAction = endAction
        viewHandler.sendEmptyMessageDelayed(msgHideTask, 1200)
    }
}
