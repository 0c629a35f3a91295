/*
 * Renders a reminder card with a scaled background and up to three gift slots; clicking a slot
 * sends its gift, and a slot can pulse in scale. `set()` parses the message's gift JSON, fills or
 * hides each slot, and starts a pulse for each gift flagged `animate == 1`. Each pulse animator is
 * recorded both in this card's `ownAnimators` and in a companion-level list shared by every card.
 * `pulsingViews` remembers which slots should pulse, so that reattaching the card can restart
 * pulses that detaching cancelled. Destruction of the hosting lifecycle cancels every animator in
 * the shared list, not only this card's.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.gift.RemindGiftInfo
import com.rendalia.tianmi.databinding.LayoutRemindGiftCardBinding
import com.rendalia.tianmi.main.letter.template.RemindGiftMessage
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.getLifecycleOwner
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.google.gson.reflect.TypeToken

class RemindGiftCardLayout : ConstraintLayout {

    companion object {
        /**
         * Shared by all instances. Entries leave this list only through `release()` or a card's
         * `cancelOwnAnimators()`.
         */
        private val animators = mutableListOf<Animator>()

        /**
         * Creates a float animator and registers it in the shared list; the caller configures and
         * starts it.
         */
        fun provideAnimator(
            start: Float,
            end: Float
        ): ValueAnimator {
            return ValueAnimator.ofFloat(start, end).also {
                animators.add(it)
            }
        }

        /**
         * Cancels and forgets every registered animator, whichever card started it.
         */
        fun release() {
            animators.forEach { it.cancel() }
            animators.clear()
        }
    }

    private val binding = LayoutRemindGiftCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Animators this card started; always a subset of the shared list until `release()` clears
     * that list.
     */
    private val ownAnimators = mutableListOf<Animator>()
    /**
     * Slot views that should pulse. This list is kept across detach so that `onAttachedToWindow`
     * can restart their pulses.
     */
    private val pulsingViews = mutableListOf<View>()

    /**
     * Removes this card's animators from the shared list as well, so that list does not keep
     * references to cancelled pulses.
     */
    private fun cancelOwnAnimators() {
        ownAnimators.forEach {
            it.cancel()
            animators.remove(it)
        }
        ownAnimators.clear()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // When no lifecycle owner is found at construction, no destroy observer is registered.
        val lifecycle = getLifecycleOwner()?.lifecycle ?: return
        lifecycle.addObserver(object: LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unregisters itself so the destroy handling runs once.
                    getLifecycleOwner()?.lifecycle?.removeObserver(this)
                    stopSelectedAnimation()
                }
            }
        })
    }

    fun set(data: RemindGiftMessage) {
        // A reused card may be left mid-pulse at a scale of up to 1.05, so scales are reset to 1
        // before the new data is applied.
        cancelOwnAnimators()
        pulsingViews.forEach {
            it.scaleX = 1f
            it.scaleY = 1f
        }
        pulsingViews.clear()
        val targetId = data.memberId
        // The background is the screen width minus 94dp, with its height kept at a 266:170 ratio;
        // for example, a width of 532px gives a height of 340px.
        val width = Util.screenWidth - Util.dpToPx(94)
        binding.bg.loadThumbnails(data.backgroundUrl, width, (width / 266f * 170).toInt())
        // A null parse result becomes an empty list, which hides all three slots.
        var remindGiftInfoList: List<RemindGiftInfo>? = Util.fromJson<List<RemindGiftInfo>>(data.giftJson, object: TypeToken<List<RemindGiftInfo>>(){}.type)
        if (remindGiftInfoList == null) {
            remindGiftInfoList = emptyList()
        }
        // `map` keeps order and size, so index i in `giftList` and in `remindGiftInfoList` refers
        // to the same gift.
        val giftList = remindGiftInfoList.map { GiftListBean.from(it) }
        if (giftList.isNotEmpty()) {
            binding.gift1.visibility = View.VISIBLE
            binding.gift1bg.loadThumbnails(data.itemBackgroundUrl, Util.dpToPx(62), Util.dpToPx(71))
            binding.gift1Image.loadThumbnails(giftList[0].giftImgUrl, Util.dpToPx(41))
            // The click callback captures the `targetId` and gift of this `set()` call.
            binding.gift1.setOnClickCallback {
                GiftController.requestSendGiftBy1v1OrPrivateChat(1, targetId, giftList[0], 1, 0, "remindGiftCard", data.cardType)
            }
            binding.gift1PriceText.text = "${giftList[0].giftPrice}甜豆"
            if (remindGiftInfoList[0].animate == 1) {
                startSelectedAnimation(binding.gift1)
            }
        } else
            binding.gift1.visibility = View.GONE
        if (giftList.size > 1) {
            binding.gift2.visibility = View.VISIBLE
            binding.gift2bg.loadThumbnails(data.itemBackgroundUrl, Util.dpToPx(62), Util.dpToPx(71))
            binding.gift2Image.loadThumbnails(giftList[1].giftImgUrl, Util.dpToPx(41))
            binding.gift2PriceText.text = "${giftList[1].giftPrice}甜豆"
            binding.gift2.setOnClickCallback {
                GiftController.requestSendGiftBy1v1OrPrivateChat(1, targetId, giftList[1], 1, 0, "remindGiftCard", data.cardType)
            }
            if (remindGiftInfoList[1].animate == 1) {
                startSelectedAnimation(binding.gift2)
            }
        } else
            binding.gift2.visibility = View.GONE
        // Only the first three gifts are shown; any further entries in the list are ignored.
        if (giftList.size > 2) {
            binding.gift3.visibility = View.VISIBLE
            binding.gift3bg.loadThumbnails(data.itemBackgroundUrl, Util.dpToPx(62), Util.dpToPx(71))
            binding.gift3Image.loadThumbnails(giftList[2].giftImgUrl, Util.dpToPx(41))
            binding.gift3PriceText.text = "${giftList[2].giftPrice}甜豆"
            binding.gift3.setOnClickCallback {
                GiftController.requestSendGiftBy1v1OrPrivateChat(1, targetId, giftList[2], 1, 0, "remindGiftCard", data.cardType)
            }
            if (remindGiftInfoList[2].animate == 1) {
                startSelectedAnimation(binding.gift3)
            }
        } else
            binding.gift3.visibility = View.GONE
    }

    /**
     * Press effects are added on attach and removed on detach, pairing them with the window
     * lifetime.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PressEffectUtil.addPressEffect(binding.gift1, binding.gift2, binding.gift3)
        // Detach empties `ownAnimators`, so after a reattach each remembered view gets exactly one
        // new pulse. The list is iterated over a copy because `startSelectedAnimation` can modify
        // `pulsingViews`.
        if (ownAnimators.isEmpty()) {
            pulsingViews.toList().forEach { startSelectedAnimation(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.gift1, binding.gift2, binding.gift3)
        // `pulsingViews` is left intact so the next attach can restart the same pulses.
        cancelOwnAnimators()
    }

    /**
     * Cancels every animator in the shared list, including pulses started by other cards.
     */
    private fun stopSelectedAnimation() {
        release()
    }

    private fun startSelectedAnimation(view: View) {
        // Each call adds a new animator to the shared list; set() cancels this card's earlier
        // pulses first.
        if (view !in pulsingViews) pulsingViews.add(view)
        // Scale rises from 1 to 1.05 over 800 ms, then reverses back, repeating forever with
        // easing at both ends; for example, a 100px slot grows to 105px at its peak.
        provideAnimator(1f, 1.05f).also { ownAnimators.add(it) }.apply {
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
            }
        }.start()
    }

}
