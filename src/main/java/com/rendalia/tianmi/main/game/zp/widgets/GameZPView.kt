/*
 * Shows one gift slot of a board: set() fills the name, image, float tip and price from a
 * GiftListBean, and select() receives the current focus index so that only the slot whose XML
 * zpIdx matches is highlighted and pulses its image. Both paths lead into notifyUpdateState(),
 * which reads the stored item and the itemSelected flag, so no styling is applied until set() has
 * run. Tapping the state image shows a float tip that a main-looper Handler fades out later.
 * Detaching stops the pulse, drops the pending fade message and cancels any running tip animation.
 */
package com.rendalia.tianmi.main.game.zp.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.ViewGameZpBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GameZPView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var item: GiftListBean? = null
    private val binding = ViewGameZpBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Position of this slot on the board, compared with the focus index passed to select().
     */
    private val zpIdx: Int

    private var itemSelected = false
    private var animator: ValueAnimator? = null

    init {
        clipChildren = false
        clipToPadding = false
        val array = context.obtainStyledAttributes(attrs, R.styleable.GameZPView)
        // Index 0 of the GameZPView styleable is read with -1 as the default, so a layout that
        // omits the attribute fails with IllegalStateException during inflation.
        zpIdx = array.getInteger(0, -1)
        array.recycle()

        if (zpIdx == -1) error("please GameZPView set zpIdx values in xml")

        // The click callback uses viewHandler and msgDismissTask, which are declared below init;
        // this works because a click can only arrive after the constructor has finished.
        binding.state.setOnClickCallback {
            displayFloatTip()
        }

        setChildLayoutParams()
    }

    private val imageSize by lazy {
        (Util.getScreenWidth() - Util.dpToPx(32)) / 4
    }

    fun set(data: GiftListBean) {
        item = data
        binding.text.text = data.giftName
        // INVISIBLE rather than GONE keeps the text's layout space when the name is null or empty.
        binding.text.visibility = if (data.giftName?.isNotEmpty() == true) View.VISIBLE
        else View.INVISIBLE

        binding.image.loadThumbnails(data.giftImgUrl, Util.dpToPx(imageSize))
        binding.image.visibility = if (data.giftImgUrl?.isNotEmpty() == true) View.VISIBLE
        else View.INVISIBLE

        binding.floatText.text = data.giftName
        binding.floatPrice.text = "${data.giftPrice}甜豆"

        // If select() ran before any data arrived, notifyUpdateState() returned early then, so
        // restyling happens here.
        notifyUpdateState()
    }

    fun select(gameFocusIdx: Int) {
        val selected = zpIdx == gameFocusIdx

        // Restyling only happens when the selection flips, but the animation branch below runs on
        // every call, so repeated select() with the same index restarts the pulse and its
        // one-second delay.
        if (itemSelected != selected) {
            itemSelected = selected
            notifyUpdateState()
        }

        if (selected) {
            playScaleAnimation()
        } else {
            stopScaleAnimation()
        }
    }

    private fun notifyUpdateState() {
        val data = item ?: return

        // Selection overrides the q tier: a selected slot uses the selected frame and the neutral
        // text colour and background; unselected slots pick by q 3, 2 or 1, and any other q falls
        // back to the neutral look.
        binding.state.setImageResource(if (itemSelected) R.drawable.shape_zp_image_selected else R.drawable.shape_zp_image_unselected)
        binding.text.setTextColor(
            Util.getColor(
                if (itemSelected) "#F5F5F5" else when (data.q) {
                    3 -> "#9E5924"
                    2 -> "#D34FE2"
                    1 -> "#30CFE2"
                    else -> "#F5F5F5"
                }
            )
        )
        binding.text.setBackgroundResource(
            if (itemSelected) R.drawable.shape_zp_text_bg_n else when (data.q) {
                3 -> R.drawable.shape_zp_text_bg_ssr
                2 -> R.drawable.shape_zp_text_bg_sr
                1 -> R.drawable.shape_zp_text_bg_r
                else -> R.drawable.shape_zp_text_bg_n
            }
        )
    }

    private fun playScaleAnimation() {
        // Without this cancel, an old infinite animator would keep writing scale values alongside
        // the new one.
        animator?.cancel()
        animator =
            ValueAnimator.ofFloat(1f, 1.2f).setDuration(800).apply {
                startDelay = 1000
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Float

                    binding.image.scaleX = value
                    binding.image.scaleY = value
                }
            }
        animator?.start()
    }

    private fun stopScaleAnimation() {
        // The scale is reset explicitly because cancel() leaves the image at the last frame's
        // value.
        binding.image.scaleX = 1f
        binding.image.scaleY = 1f

        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScaleAnimation()
        viewHandler.removeMessages(msgDismissTask)
        binding.floatTip.animate().cancel()
    }

    // Message that fades the float tip out again
    private val msgDismissTask = 105

    /**
     * Each message first removes any other queued message with the same what, so only one dismiss
     * fade runs.
     */
    private val viewHandler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        when (it.what) {
            msgDismissTask -> {
                binding.floatTip.animate().alpha(0f).setDuration(300).start()
            }
        }
        true
    }

    private fun displayFloatTip() {
        val alpha = binding.floatTip.alpha
        // The exact comparisons mean a tap during a fade, with alpha between 0 and 1, does
        // nothing. From 0, the tip fades in over 300ms and starts fading out 1700ms after the tap;
        // from 1, only the dismiss timer restarts, so repeated taps keep the tip visible.
        when (alpha) {
            0f -> {
                binding.floatTip.animate().alpha(1f).setDuration(300).start()
                viewHandler.removeMessages(msgDismissTask)
                viewHandler.sendEmptyMessageDelayed(msgDismissTask, 1700)
            }

            1f -> {
                viewHandler.removeMessages(msgDismissTask)
                viewHandler.sendEmptyMessageDelayed(msgDismissTask, 1700)
            }
        }
    }

    private fun setChildLayoutParams() {
        // The integer division happens before the 0.6 factor: with a 1080px screen where 80dp is
        // 240px, (1080 - 240) / 4 = 210, and 210 × 0.6 gives a 126px square.
        val size = (Util.getScreenWidth() - Util.dpToPx(80)) / 4 * 0.6f
        val view = binding.image
        // The cast requires the image to be a direct child of this ConstraintLayout.
        val params = view.layoutParams as LayoutParams
        params.width = size.toInt()
        params.height = size.toInt()
        view.layoutParams = params
    }

}
