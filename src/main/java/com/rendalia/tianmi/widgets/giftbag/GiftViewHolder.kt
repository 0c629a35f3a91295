/*
 * Binds one gift entry into a backpack list row, showing its thumbnail, price, name and a
 * horizontal strip of type icons. The holder stores the bound item in the row's tag, so the click
 * callback reports the entry currently shown, even after the row is recycled. While the entry is
 * checked, bind shows a selection cover and pulses the gift image's scale. When it is unchecked,
 * bind hides the cover and cancels the pulse.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.ItemChatBackpackBinding
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class GiftViewHolder(
    parent: ViewGroup,
    callback: (GiftListBean) -> Unit,
    private val binding: ItemChatBackpackBinding = ItemChatBackpackBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = GiftTypeIconAdapter()

    init {
        // Reads the item from the tag at click time instead of capturing it, so a recycled holder
        // reports whatever bind last stored; a click before any bind does nothing.
        ViewUtil.setOnClickCallback(itemView) {
            (itemView.tag as? GiftListBean)?.let(callback)
        }

        binding.giftTypeIconRecylerView.layoutManager =
            LinearLayoutManager(Util.appContext, RecyclerView.HORIZONTAL, false)

        binding.giftTypeIconRecylerView.adapter = adapter
    }

    /**
     * Holds at most one animator per holder; each start cancels the previous one so recycled rows
     * never keep an old pulse running.
     */
    private var animator: ValueAnimator? = null

    fun bind(item: GiftListBean) {

        itemView.tag = item

        if (item.isChecked) {
            binding.selectedCover.visibility = View.VISIBLE
            binding.selectedCover.background =
                Util.getDrawable(R.drawable.shape_ff5475_10)
            startSelectedAnimation()
        } else {
            binding.selectedCover.visibility = View.GONE
            binding.selectedCover.background = null
            stopSelectedAnimation()
        }

        val giftImage =
            OSSImageUtil.thumbnail(item.giftImgUrl, OSSImageUtil.dp2px(47))

        Glide.with(Util.appContext).load(giftImage).into(binding.gift)
        // Resets the scale that a cancelled pulse leaves mid-way, such as 1.13; for a checked
        // item, the running animator overwrites this on its next frame.
        binding.gift.scaleX = 1.0f
        binding.gift.scaleY = 1.0f

        binding.giftCoins.text = FormatCoinsUtil.format(item.giftPrice) + "甜豆"

        binding.giftName.text = item.giftName
        adapter.set(item.giftIconList)
    }

    private fun stopSelectedAnimation() {
        animator?.cancel()
    }

    private fun startSelectedAnimation() {
        animator?.cancel()
        animator = LiveBackpackAnimHelper.provideAnimator(1.0f, 1.2f)
        animator?.duration = 800
        // The provided range plays forward and then back, 800 ms each way, and repeats until
        // stopSelectedAnimation cancels it.
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.addUpdateListener { anim ->
            val value = anim.animatedValue as Float
            binding.gift.scaleX = value
            binding.gift.scaleY = value
        }
        animator?.start()
    }

}
