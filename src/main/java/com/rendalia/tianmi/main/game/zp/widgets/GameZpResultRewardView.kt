/*
 * Animates one reward row: start() fills the name, icon and count from a GiftListBean, then the
 * row rises while fading in, holds, and rises further while fading out, calling endAction when
 * that second animation ends. Both stages run through the one animator field, with the second
 * created inside the first's end listener, so cancelling the field stops whichever stage is
 * current.
 */
package com.rendalia.tianmi.main.game.zp.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.ViewZpResultRewardBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class GameZpResultRewardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewZpResultRewardBinding.inflate(LayoutInflater.from(context), this)

    private var animator: ValueAnimator? = null

    init {
        clipChildren = false
        clipToPadding = false
    }

    @SuppressLint("SetTextI18n")
    fun start(data: GiftListBean, pos: Int, endAction: Runnable) {
        binding.giftName.text = data.giftName ?: ""
        binding.giftIcon.load(data.giftImgUrl)
        // The trailing space is part of the count text.
        binding.giftCount.text = "${data.giveAmount} "
        binding.giftName.setTextColor(
            Util.getColor(
                when (data.q) {
                    3 -> "#FFE801"
                    2 -> "#D34FE2"
                    1 -> "#6FEDFC"
                    else -> "#FFFFFF"
                }
            )
        )

        // Rows are stacked 34dp apart below a 100dp offset: pos 2 gives a baseY of 168dp, so the
        // row enters from 268dp, settles at 168dp and leaves toward 98dp.
        val baseY = Util.dpToPx(100) + pos * Util.dpToPx(34)
        val fromY = (baseY + Util.dpToPx(100))
        val endY = (baseY)
        val endY2 = (baseY - Util.dpToPx(70))

        // The row starts hidden so that a reused view does not flash at its old position before
        // the first frame.
        binding.root.alpha = 0f

        animator?.cancel()
        animator = ValueAnimator.ofFloat(fromY.toFloat(), endY.toFloat()).apply {
            interpolator = DecelerateInterpolator()
            duration = 500
            addUpdateListener {
                binding.root.translationY = it.animatedValue as Float
                // Alpha follows animatedFraction, which is linear in time, while the translation
                // uses the decelerating value.
                binding.root.alpha = it.animatedFraction
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator?.cancel()

                    animator = ValueAnimator.ofFloat(endY.toFloat(), endY2.toFloat()).apply {
                        interpolator = DecelerateInterpolator()
                        // The row holds at endY for 1000ms and then moves out over 500ms, so about
                        // 2s pass from start() to endAction.
                        startDelay = 1000
                        duration = 500
                        addUpdateListener {
                            binding.root.translationY = it.animatedValue as Float
                            binding.root.alpha = 1 - it.animatedFraction
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The parent layout passes an endAction that returns this view to
                                // its cache for reuse.
                                endAction.run()
                            }
                        })
                    }
                    animator?.start()
                }
            })
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator?.cancel()
    }
}
