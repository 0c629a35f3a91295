/*
 * Inflates its layout into itself and shows a fixed tip. set() updates the countdown text and the
 * ring from the seconds left.
 */
package com.rendalia.tianmi.main.t1v1.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.ViewT1v1RechargeRemindBinding

/**
 * The countdown shown during a paid call when the balance runs out soon: the seconds left and a
 * ring emptying over the last minute. A tap leads to the recharge.
 */
class T1v1RechargeRemindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewT1v1RechargeRemindBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.tip.text = "余额不足"
    }

    /**
     * [secondsLeft] seconds of call left.
     */
    fun set(secondsLeft: Long) {
        // Negative input shows 0s and an empty ring.
        val left = secondsLeft.coerceAtLeast(0L)
        binding.countdown.text = "${left}s"
        // Above 60 s the ring stays full; at 45 s it shows 0.75, and at 0 it is empty.
        binding.progress.progress = (left.coerceAtMost(60L)) / 60f
    }
}
