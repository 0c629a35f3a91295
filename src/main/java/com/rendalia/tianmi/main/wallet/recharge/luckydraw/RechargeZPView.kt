/*
 * Draws one cell of the recharge lucky-draw wheel: an award image, its description and a frame
 * image that switches between normal and selected. Each view reads its own wheel index from XML
 * and refuses to be created without one. Callers fill it with set() and call select() with the
 * index currently in focus. When the index matches, the frame switches to selected and the image
 * pulses in an endless scale animation; otherwise the image is reset to normal size. Detaching
 * from the window stops the animation.
 */
package com.rendalia.tianmi.main.wallet.recharge.luckydraw

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.game.RechargeAwardInfo
import com.rendalia.tianmi.databinding.ViewRechargeZpBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

class RechargeZPView : ConstraintLayout {
    private val binding = ViewRechargeZpBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Index of this cell on the wheel, taken from the first attribute of the RechargeZPView
     * styleable; it is compared with the focus index passed to select().
     */
    private val zpIdx: Int
    private var itemSelected = false
    private var item: RechargeAwardInfo? = null
    private var animator: ValueAnimator? = null
    /**
     * One quarter of the width left after subtracting 72dp, scaled to 60%. For example, a width of
     * 1080 with 72dp equal to 216px gives (1080 - 216) / 4 * 0.6 = 129.
     */
    private val imageSize by lazy {
        (((Util.getScreenWidth() - Util.dpToPx(48 + 12 * 2))) / 4 * 0.6f).toInt()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.RechargeZPView)
        // -1 is only the default for a missing attribute, so it triggers the exception below.
        this.zpIdx = ta.getInteger(0, -1)
        ta.recycle()
        if (this.zpIdx == -1)
            throw java.lang.IllegalStateException("please RechargeZPView set zpIdx values in xml")

        //重新整理尺寸以防高宽不等
        binding.image.layoutParams.apply {
            width = imageSize
            height = imageSize
            binding.image.layoutParams = this as LayoutParams
        }
    }

    /**
     * Refreshes the frame image too, so a newly set award keeps the current selection state. An
     * empty description or image is hidden with INVISIBLE, which keeps its space in the layout.
     */
    fun set(data: RechargeAwardInfo) {
        this.item = data
        binding.text.text = data.awardDesc
        binding.text.visibility = if (data.awardDesc.isNullOrEmpty()) INVISIBLE else VISIBLE
        binding.image.loadThumbnails(data.awardImg, Util.dpToPx(imageSize))
        binding.image.visibility = if (data.awardImg.isNullOrEmpty()) INVISIBLE else VISIBLE
        notifyUpdateState()
    }

    fun select(gameFocusIdx: Int) {
        // The frame image is only reset when the selection flips, but the pulse is restarted on
        // every call that matches. For example, with zpIdx 3, calling select(3) twice swaps the
        // frame once and restarts the animation twice.
        val update = itemSelected != (zpIdx == gameFocusIdx)
        val animate = zpIdx == gameFocusIdx
        if (update)
            notifyUpdateState((zpIdx == gameFocusIdx).also { itemSelected = it })

        if (animate) {
            playScaleAnimation()
        } else {
            stopScaleAnimation()
        }
    }

    private fun notifyUpdateState(isSelected: Boolean) {
        binding.state.setImageResource(
            if (isSelected) {
                R.mipmap.zp_recharge_item_selected
            } else {
                R.mipmap.zp_recharge_item_normal
            }
        )
    }

    private fun notifyUpdateState() {
        notifyUpdateState(itemSelected)
    }

    private fun playScaleAnimation() {
        // Cancelling the previous animator stops two animators from writing the scale at once.
        animator?.cancel()
        // Scales from 1 to 1.2 in 800 ms and back, with no end, starting after a one-second delay.
        animator = ValueAnimator.ofFloat(1f, 1.2f).apply {
            duration = 800L
            startDelay = 1000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                (it.animatedValue as Float).apply {
                    binding.image.scaleX = this
                    binding.image.scaleY = this
                }
            }
            start()
        }
    }

    private fun stopScaleAnimation() {
        // The scale is reset by hand, because cancelling only stops updates and would leave the
        // image at whatever size it had reached.
        binding.image.scaleX = 1f
        binding.image.scaleY = 1f
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScaleAnimation()
    }
}
