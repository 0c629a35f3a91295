/*
 * Shows a PK result as win, lose or draw images that pop in and then glide from start placeholders
 * to end placeholders. `set` picks the state from a `PKInfo` and hands it to `animResult`. If the
 * view has had no size yet, `animResult` only stores the state, and `onSizeChanged` replays it.
 * `animResult` runs a 300 ms scale-up, then uses a timer animator to start a `Transitions` move
 * 1.6 s later. Attaching resets the one-shot guard and hides the images, and detaching cancels
 * both animators and ends running transitions.
 */
package com.rendalia.tianmi.main.live.module.pk.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.pk.PKInfo
import com.rendalia.tianmi.databinding.LayoutPkResultBinding
import com.rendalia.tianmi.main.live.LiveController

class PkResultLayout : ConstraintLayout {
    private val binding :LayoutPkResultBinding
    /**
     * One-shot guard, so repeated `set` calls during one attachment show the result only once.
     */
    private var displayed = false
    /**
     * Becomes true on the first `onSizeChanged`, once the placeholder views have measured sizes
     * and positions to copy.
     */
    private var initLayout = false
    private var popAnimator : ValueAnimator? = null
    private var moveDelayAnimator : ValueAnimator? = null
    /**
     * State stored when `animResult` is called before the first layout.
     */
    private var resultAnimState :State? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs :AttributeSet?) : super(context, attrs) {
        // Passing `this` as the parent attaches the inflated layout directly to this view.
        binding = LayoutPkResultBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Null input and calls after the result is shown are ignored, and only the punishing phase
     * triggers a result.
     */
    fun set(pkInfo :PKInfo?) {
        pkInfo ?: return
        if (displayed) return
        if (pkInfo.pkStatus == PKInfo.PK_STATUS_PUNISHING) {
            // A `winMemberId` of 0 means a draw.
            if (pkInfo.winMemberId == 0) {
                //平局
                animResult(State.DRAW)
            } else {
                val roomInfo = LiveController.roomInfo.value
                // The left side is the current room's anchor. If `roomInfo` or its anchor is null,
                // the ids never match, so the result falls to `RIGHT_WIN`.
                val isFriendAnchorWin = roomInfo?.anchorInfo?.id == pkInfo.winMemberId
                animResult(if (isFriendAnchorWin) State.LEFT_WIN else State.RIGHT_WIN)
            }
            // Set even when the animation was only deferred, so a later `set` cannot overwrite the
            // stored state.
            displayed = true
        }
    }

    enum class State {
        LEFT_WIN,
        DRAW,
        RIGHT_WIN,
    }

    private fun animResult(state :State) {
        // The start and end placeholders have no size before layout, so the call is deferred and
        // replayed from `onSizeChanged`.
        if (!initLayout) {
            resultAnimState = state
            return
        }
        // For `LEFT_WIN`, left gets the win image and right the lost image, and both are shown.
        // For `DRAW`, only the center draw image is visible.
        binding.left.setImageResource(if (state == State.LEFT_WIN) R.mipmap.pk_result_win else R.mipmap.pk_result_lost)
        binding.right.setImageResource(if (state == State.RIGHT_WIN) R.mipmap.pk_result_win else R.mipmap.pk_result_lost)
        binding.center.setImageResource(R.mipmap.pk_result_draw)
        binding.left.alpha = if (state == State.LEFT_WIN || state == State.RIGHT_WIN) 1f else 0f
        binding.right.alpha = if (state == State.LEFT_WIN || state == State.RIGHT_WIN) 1f else 0f
        binding.center.alpha = if (state == State.DRAW) 1f else 0f
        //动画开始
        popAnimator?.cancel()
        // Scales all three images from 0.7 to 1 over 300 ms, decelerating.
        val animator = ValueAnimator.ofFloat(0.7f, 1f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 300
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.left.scaleX = value
            binding.left.scaleY = value
            binding.center.scaleX = value
            binding.center.scaleY = value
            binding.right.scaleX = value
            binding.right.scaleY = value
        }
        animator.addListener(object :AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.left.run {
                    // At start, each image is snapped to its start placeholder's size and
                    // position, using the placeholder's x and y as margins, and its scale is reset
                    // to 0.7 so the first frame matches the animation.
                    val layoutParams = this.layoutParams as LayoutParams
                    layoutParams.width = binding.leftStart.width
                    layoutParams.height = binding.leftStart.height
                    layoutParams.marginStart = binding.leftStart.x.toInt()
                    layoutParams.topMargin = binding.leftStart.y.toInt()
                    this.layoutParams = layoutParams
                    binding.left.scaleX = 0.7f
                    binding.left.scaleY = 0.7f
                }
                binding.right.run {
                    val layoutParams = this.layoutParams as LayoutParams
                    layoutParams.width = binding.rightStart.width
                    layoutParams.height = binding.rightStart.height
                    layoutParams.marginStart = binding.rightStart.x.toInt()
                    layoutParams.topMargin = binding.rightStart.y.toInt()
                    this.layoutParams = layoutParams
                    binding.right.scaleX = 0.7f
                    binding.right.scaleY = 0.7f
                }
                binding.center.run {
                    val layoutParams = this.layoutParams as LayoutParams
                    layoutParams.width = binding.centerStart.width
                    layoutParams.height = binding.centerStart.height
                    layoutParams.marginStart = binding.centerStart.x.toInt()
                    layoutParams.topMargin = binding.centerStart.y.toInt()
                    this.layoutParams = layoutParams
                    binding.center.scaleX = 0.7f
                    binding.center.scaleY = 0.7f
                }

            }
        })
        popAnimator = animator
        animator.start()
        //1.6s后把可见的结果图移动到结束位置
        moveDelayAnimator?.cancel()
        // Runs for only 10 ms and acts as a timer: its end fires about 1.61 s after start.
        val moveDelayAnimator = ValueAnimator.ofFloat(0f, 1f)
        moveDelayAnimator.interpolator = LinearInterpolator()
        moveDelayAnimator.duration = 10
        moveDelayAnimator.startDelay = 1600
        moveDelayAnimator.addListener(object :AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only visible images are moved. For example, `LEFT_WIN` moves left and right, and
                // `DRAW` moves only the center.
                if (binding.left.alpha > 0f) Transitions().start(this@PkResultLayout, binding.left, binding.leftStart, binding.leftEnd)
                if (binding.right.alpha > 0f) Transitions().start(this@PkResultLayout, binding.right, binding.rightStart, binding.rightEnd)
                if (binding.center.alpha > 0f) Transitions().start(this@PkResultLayout, binding.center, binding.centerStart, binding.centerEnd)
            }
        })
        this.moveDelayAnimator = moveDelayAnimator
        moveDelayAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lets a re-attached view show a result again, starting with every image hidden.
        displayed = false
        binding.left.alpha = 0f
        binding.right.alpha = 0f
        binding.center.alpha = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        displayed = false
        // Cancelling moveDelayAnimator before it ends means no transition is started after detach.
        popAnimator?.cancel()
        moveDelayAnimator?.cancel()
        // Jumps any transition still running on this layout to its end values.
        TransitionManager.endTransitions(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first size change replays the deferred state, and later resizes do not re-run
        // the animation.
        if (!initLayout) {
            initLayout = true
            resultAnimState?.let { state ->
                animResult(state)
            }
        }
    }
}
