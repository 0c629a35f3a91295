/*
 * Binds a LiveFloatGiftInfo row: avatar, nickname, "送给" plus the receiver's nickname passed
 * through ellipsizeEnd with limit 4 plus the gift name, and the total count. The count pops on
 * each bind. A lucky-award tip starts when the diamond amount is positive. The animator and
 * playingWebpSrc persist across binds, and detaching cancels the animator.
 */
package com.rendalia.tianmi.widgets.floatgift2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.ItemLiveFloatGiftBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class FloatGiftViewHolder2(parent: ViewGroup, private val binding: ItemLiveFloatGiftBinding = ItemLiveFloatGiftBinding.inflate(
    LayoutInflater.from(parent.context), parent, false
)) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LiveFloatGiftInfo) {
        val totalGiftAmount = item.gift.totalGiftAmount
        // A totalGiftAmount of -1 or lower hides the row; 0 and above keeps it visible.
        itemView.visibility = if (totalGiftAmount > -1) View.VISIBLE else View.GONE
        ViewUtil.loadThumbnails(binding.avatar, item.sender.avatar, Util.dpToPx(33), transform = ViewUtil.transformCropCircle)
        binding.nickname.text = item.sender.nickName
        binding.sent.text = "送给" + Util.ellipsizeEnd(item.receiver?.nickName, 4) + item.gift.giftName
        binding.count.text = "x${totalGiftAmount} "
        // Runs on every bind, so a rebind with a higher total pops the count again.
        displayAnimCount()
        displayGiftImage(item.gift)
        // Starts the tip only for a positive award; 0 or less leaves tipsHolder untouched.
        if (item.gift.luckGitAwardDiamond > 0) {
            binding.tipsHolder.start(item.gift.luckGitAwardDiamond.toString())
        }
    }

    /**
     * Holds the webp URL currently shown, so rebinding the same animated gift does not restart it;
     * a static image clears it.
     */
    private var playingWebpSrc: String? = null
    private fun displayGiftImage(data: GiftListBean) {
        if (data.dynamicEffect == "webp") {
            if (data.srcUrl == playingWebpSrc) {
                return
            }
            playingWebpSrc = data.srcUrl
            Glide.with(binding.gift).load(data.srcUrl).into(binding.gift)
        } else {
            playingWebpSrc = null
            ViewUtil.loadThumbnails(binding.gift, data.giftImgUrl, Util.dpToPx(32))
        }
    }

    fun onViewAttachedToWindow() {

    }

    fun onViewDetachedFromWindow() {
        // Stops the count animation once the row leaves the window; nulling it leaves nothing for
        // the next bind to cancel.
        animCount?.cancel()
        animCount = null
    }

    private var animCount: ViewPropertyAnimator? = null
    private fun displayAnimCount() {
        // Cancels the previous pop so that two animators never drive the same properties at once.
        animCount?.cancel()
        // The count starts 10% larger at 0.9 alpha and settles to 1.0 scale and alpha over 200 ms
        // with deceleration.
        binding.count.alpha = 0.9f
        binding.count.scaleX = 1.1f
        binding.count.scaleY = 1.1f
        animCount = binding.count.animate().apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            scaleX(1f)
            scaleY(1f)
            alpha(1f)
        }
        animCount?.start()
    }

}
