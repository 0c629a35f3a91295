/*
 * A gift button for a live room that opens the gift dialog with refer code 3 and the current
 * anchor id, then turns that dialog's send clicks into send requests to GiftController. The room
 * and anchor ids come from LiveController.roomInfo and are cached in two fields. Both observers
 * are set up once, at construction, and only if a lifecycle owner can be found. Every send click
 * still passes three filters before any request goes out.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.databinding.ViewLiveGiftBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.activity
import com.rendalia.tianmi.tools.ViewUtil.Companion.fragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.lifecycleOwner
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment
import com.rendalia.tianmi.widgets.giftbag.GiftSentEvent

class LiveGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = ViewLiveGiftBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.gift.load(R.mipmap.letter_gift_icon)
        // The anchor id is read from roomInfo when the button is clicked, not from the cached
        // field, so it can be null if no room info has arrived yet.
        binding.gift.setOnClickCallback(callback = {
            GiftDialogFragment.newInstance(3, LiveController.roomInfo.value?.anchorInfo?.id)
                .show(fragmentActivity?.supportFragmentManager)
        })
        bindLiveData(lifecycleOwner)
    }

    private fun bindLiveData(lifecycleOwner: LifecycleOwner?) {
        // With no owner, neither observer is registered, so this view never sends a gift.
        if (lifecycleOwner == null) return
        LiveController.roomInfo.observe(lifecycleOwner) {
            requestRoomId = it?.roomId
            requestAnchorId = it?.anchorInfo?.id
        }
        // sendClicked is shared by every observer, so each instance of this view receives the same
        // event and must filter it.
        GiftController.sendClicked.observe(lifecycleOwner) {
            processOnGiftSent(it)
        }
    }

    private var requestRoomId: String? = null
    private var requestAnchorId: Int? = null

    private fun processOnGiftSent(data: GiftSentEvent?) {
        if (data == null) {
            return
        }
        // Only events from a dialog opened with refer 3 are handled, which matches the value
        // passed at the click above.
        if (data.refer != 3) {
            return
        }
        // Only the view in the top activity acts, so views in activities further back do not send
        // the same gift again.
        if (Activities.get().top != activity) {
            return
        }
        val type = data.isBag
        val gift = data.gift
        val amount = data.amount
        val roomId = this.requestRoomId
        val anchorId = this.requestAnchorId
        // Until roomInfo has delivered both ids, send clicks are dropped without notice.
        if (roomId != null && anchorId != null) {
            // 0: regular gift, 1: gift from the bag
            when (type) {
                0 -> {
                    GiftController.requestSendGiftByLive(roomId, gift, amount)
                }
                1 -> {
                    // A bag send also passes the anchor id and the gift's relationType, while a
                    // regular send needs only the room id.
                    GiftController.requestSendBagGiftByLive(roomId, anchorId, gift, gift.relationType, amount)
                }
                else -> {}
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The press effect is added on attach and removed on detach, so the two calls stay paired.
        PressEffectUtil.addPressEffect(binding.gift)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.gift)
    }
}
