/*
 * Shows a level-up celebration overlay for a private chat. playAnim fills in the text and both
 * avatars, then decodes an SVGA background from a URL. Only when decoding yields a video item does
 * internalAnimDisPlay run, fading the root in and popping the title, description and centre icon
 * after 500ms while the avatars slide in from either side. It then posts two delayed messages to
 * animHandler: one at 600ms starts an endless pulse of the centre icon, and one at 4400ms runs
 * dismiss. scaleAnimator and the pending handler messages are the state shared by display, dismiss
 * and detach.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.ViewRelationshipLvUpAnimBinding
import com.rendalia.tianmi.main.wallet.SVGAHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.widgets.webp.WebpDrawableImageViewTarget

class RelationshipLvUpAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated straight into this layout, so every child already exists when init runs.
     */
    val binding = ViewRelationshipLvUpAnimBinding.inflate(LayoutInflater.from(context), this)

    private var taskBg: WebpDrawableImageViewTarget? = null
    private var taskHeart: WebpDrawableImageViewTarget? = null

    /**
     * This is twice the pixel value of 32dp; the avatars start this far from their resting spot,
     * other to the right and self to the left.
     */
    private val avatarTransX by lazy {
        Util.dpToPx(16 * 2) * 2
    }

    /**
     * Message codes for animHandler; they only need to differ from each other.
     */
    private val delayDismissTask = 241
    private val delayScaleTask = 242

    /**
     * Everything starts invisible or at zero scale so nothing shows before the background has
     * decoded.
     */
    init {
        binding.root.alpha = 0f
        binding.animBg.alpha = 0f
        binding.lvUpText.alpha = 0f
        binding.avatarOther.alpha = 0f
        binding.avatarOtherBorder.alpha = 0f
        binding.avatarSelf.alpha = 0f
        binding.avatarSelfBorder.alpha = 0f
        binding.centerImage.scaleX = 0f
        binding.centerImage.scaleY = 0f
    }

    /**
     * With a null t the first-time check fails, so the level text shows 0 and the other avatar is
     * loaded from a null picture.
     */
    fun playAnim(t: PrivateDetailBean?) {
        val isFirst = t?.firstAddIntimacy == 1
        if (isFirst) {
            binding.lvUpText.text = "恭喜开启甜蜜之旅"
        } else {
            binding.lvUpText.text = "恭喜密友等级升至${t?.intimacyLevel ?: 0}级"
        }

        // The description is cleared and hidden on every call.
        binding.lvUpDesc.text = ""
        binding.lvUpDesc.visibility = View.GONE

        binding.avatarSelf
            .loadThumbnails(
                Util.self().profilePicture,
                width = Util.dpToPx(16 * 2 + 9),
                transformation = ViewUtil.transformCropCircle
            )

        binding.avatarOther
            .loadThumbnails(
                t?.profilePicture,
                width = Util.dpToPx(16 * 2 + 9),
                transformation = ViewUtil.transformCropCircle
            )

        binding.animBg.alpha = 1f
        // Stops any earlier run before a new background is loaded.
        binding.animBg.stopAnimation()
        val url = t?.intimacyLvUpBgUrl.orEmpty()
        // The lookup must find a lifecycle owner for this view, otherwise the !! throws a
        // NullPointerException.
        SVGAHelper
            .decodeFromURL(ViewUtil.getLifecycleOwner(this)!!, url) { videoItem ->
                if (videoItem != null) {
                    binding.animBg.setVideoItem(videoItem)
                    binding.animBg.startAnimation()
                    internalAnimDisPlay()
                }
            }
    }

    private fun internalAnimDisPlay() {
        binding.root.animate().alpha(1f).setDuration(300).start()

        // title
        binding.lvUpText.animate()
            .cancel()
        // Pending animations were cancelled just above, so these start values hold; the title
        // starts 8dp low at zero scale and springs to full size from 500ms to 1000ms with a slight
        // overshoot.
        binding.lvUpText.alpha = 1f
        binding.lvUpText.translationY = Util.dpToPx(16 / 2).toFloat()
        binding.lvUpText.scaleX = 0f
        binding.lvUpText.scaleY = 0f
        binding.lvUpText.animate()
            .scaleY(1f)
            .scaleX(1f)
            .translationY(0f)
            .setInterpolator(
                OvershootInterpolator()
            )
            .setStartDelay(500)
            .setDuration(500).start()

        // desc
        binding.lvUpDesc.animate()
            .cancel()
        // Same pop-in sequence as the title.
        binding.lvUpDesc.alpha = 1f
        binding.lvUpDesc.translationY = Util.dpToPx(16 / 2).toFloat()
        binding.lvUpDesc.scaleX = 0f
        binding.lvUpDesc.scaleY = 0f
        binding.lvUpDesc.animate()
            .scaleY(1f)
            .scaleX(1f)
            .translationY(0f)
            .setInterpolator(
                OvershootInterpolator()
            )
            .setStartDelay(500)
            .setDuration(500).start()

        // icon
        binding.centerImage.animate()
            .cancel()
        // Same pop-in for the icon; its scale was zeroed in init.
        binding.centerImage.alpha = 1f
        binding.centerImage.translationY = Util.dpToPx(16 / 2).toFloat()
        binding.centerImage.scaleX = 0f
        binding.centerImage.scaleY = 0f
        binding.centerImage.animate()
            .scaleY(1f)
            .scaleX(1f)
            .translationY(0f)
            .setInterpolator(
                OvershootInterpolator()
            )
            .setStartDelay(500)
            .setDuration(500).start()

        // Posts the pulse start for 600ms after this call, while the pop-in is still running.
        animHandler.sendEmptyMessageDelayed(delayScaleTask, 500 + 100)

        // avatars slide in from both sides
        binding.avatarOther.alpha = 0f
        binding.avatarOtherBorder.alpha = 0f
        // Other avatars start offset to the right and self avatars to the left; all four fade in
        // and decelerate to zero offset from 500ms for 500ms.
        binding.avatarOther.translationX = avatarTransX.toFloat()
        binding.avatarOtherBorder.translationX = avatarTransX.toFloat()
        binding.avatarSelf.alpha = 0f
        binding.avatarSelfBorder.alpha = 0f
        binding.avatarSelf.translationX = -avatarTransX.toFloat()
        binding.avatarSelfBorder.translationX = -avatarTransX.toFloat()
        arrayOf(
            binding.avatarOther,
            binding.avatarOtherBorder,
            binding.avatarSelf,
            binding.avatarSelfBorder
        ).forEach { it ->
            it
                .animate()
                .alpha(1f)
                .translationX(0f)
                .setInterpolator(
                    DecelerateInterpolator(2f)
                )
                .setStartDelay(500)
                .setDuration(500).start()
        }

        // Clearing the pending dismiss first means a repeat call restarts the countdown instead of
        // stacking it: 3000 + 500 + 500 + 400 = 4400ms after the latest display.
        animHandler.removeMessages(delayDismissTask)
        animHandler.sendEmptyMessageDelayed(delayDismissTask, 3000 + 500 + 500 + 400)
    }

    /**
     * Fades the root and content out over 300ms, drops a pulse that has not started yet, cancels a
     * running pulse and stops the background.
     */
    private fun dismiss() {
        binding.root.animate().alpha(0f).setDuration(300).start()
        binding.animBg.animate().alpha(0f).setDuration(300).start()
        binding.lvUpText.animate().alpha(0f).setDuration(300).start()
        binding.lvUpDesc.animate().alpha(0f).setDuration(300).start()
        binding.centerImage.animate().alpha(0f).setDuration(300).start()
        animHandler.removeMessages(delayScaleTask)
        arrayOf(
            binding.avatarOther,
            binding.avatarOtherBorder,
            binding.avatarSelf,
            binding.avatarSelfBorder
        ).forEach { it ->
            it
                .animate()
                .alpha(1f)
                .setDuration(300)
                .start()
        }
        binding.animBg.stopAnimation()
        scaleAnimator?.cancel()
        taskBg?.dispose()
        taskHeart?.dispose()
    }

    /**
     * Stops the background and the endlessly repeating pulse when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.animBg.stopAnimation()
        scaleAnimator?.cancel()
        taskBg?.dispose()
        taskHeart?.dispose()
    }

    /**
     * Holds the single pulse animator so that the handler, dismiss and detach can all cancel it.
     */
    private var scaleAnimator: ValueAnimator? = null
    /**
     * The callback returns true, so every message is consumed here on the main thread.
     */
    private val animHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == delayDismissTask) {
            // Removes any duplicate of the same code still queued.
            msg.target.removeMessages(delayDismissTask)
            dismiss()
        } else if (msg.what == delayScaleTask) {
            msg.target.removeMessages(delayScaleTask)

            // Cancelling the old animator keeps only one pulse driving the icon's scale.
            scaleAnimator?.cancel()
            // Scales between 0.7 and 1 over 700ms each way, reversing until cancelled.
            scaleAnimator = ValueAnimator.ofFloat(0.7f, 1f).also {
                it.repeatCount = ValueAnimator.INFINITE
                it.repeatMode = ValueAnimator.REVERSE
                it.interpolator = AccelerateDecelerateInterpolator()
                it.duration = 350 * 2
                it.addUpdateListener {
                    val scale = it.animatedValue as Float
                    binding.centerImage.scaleX = scale
                    binding.centerImage.scaleY = scale
                }
                it.start()
            }
        }
        true
    }
}
