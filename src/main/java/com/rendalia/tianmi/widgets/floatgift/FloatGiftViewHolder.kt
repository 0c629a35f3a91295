/*
 * Binds one FloatGiftInfo to a row: circular sender avatar, nickname, gift name, count, reward
 * tips, then the gift image. playingWebpSrc survives across binds, so when a recycled holder gets
 * the same animated webp it is not reloaded.
 */
package com.rendalia.tianmi.widgets.floatgift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.ItemT1v1FloatGiftBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * By default, inflates the row from the parent's context without attaching it, because
 * RecyclerView attaches it itself.
 */
class FloatGiftViewHolder(parent: ViewGroup, private val binding: ItemT1v1FloatGiftBinding = ItemT1v1FloatGiftBinding.inflate(
    LayoutInflater.from(parent.context), parent, false
)) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FloatGiftInfo) {
        val count = item.amount
        // An amount of -1 or lower hides the row with GONE; 0 and above shows it.
        itemView.visibility = if (count > -1) View.VISIBLE else View.GONE
        ViewUtil.loadThumbnails(binding.avatar, item.sender.profilePicture, Util.dpToPx(33), transform = ViewUtil.transformCropCircle)
        binding.nickname.text = item.sender.nickName
        binding.sent.text = "送了${item.gift.giftName}"
        // For example, amount 3 gives "x3 ", with a trailing space.
        binding.count.text = "x$count "
        binding.rewardTipsView.setData(item.gift.luckGitAwardDiamond)
        displayGiftImage(item.gift)
    }

    /**
     * Set only while an animated webp is shown and cleared for static images, so going from static
     * back to webp always reloads.
     */
    private var playingWebpSrc: String? = null
    private fun displayGiftImage(data: GiftListBean) {
        if (data.dynamicEffect == "webp") {
            // Skipping the same URL keeps the running webp animation from restarting on every
            // rebind.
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

    }

}
