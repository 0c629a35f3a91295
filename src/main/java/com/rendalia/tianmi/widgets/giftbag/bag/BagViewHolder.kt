/*
 * Binds one backpack gift to a list cell that shows its image, count, name, expiry time and type
 * icons, and marks a checked gift with a cover and an endless pulse in the size of its image. The
 * bound gift is stored as the item view's tag. The click handler, set up once in init, reads that
 * tag, so each click passes the currently bound gift to the callback.
 */
package com.rendalia.tianmi.widgets.giftbag.bag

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
import com.rendalia.tianmi.databinding.ItemChatBagpackBinding
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftTypeIconAdapter
import com.rendalia.tianmi.widgets.giftbag.LiveBackpackAnimHelper

class BagViewHolder(
    parent: ViewGroup,
    callback: (GiftListBean) -> Unit,
    private val binding: ItemChatBagpackBinding = ItemChatBagpackBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Horizontal list of the gift's type icons, refilled with the gift's icon list on every bind.
     */
    val adapter = GiftTypeIconAdapter()
    init {
        itemView.setOnClickCallback {
            (itemView.tag as? GiftListBean)?.let { data ->
                callback(data)
            }
        }

		binding.giftTypeIconRecylerView.layoutManager = LinearLayoutManager(Util.appContext, RecyclerView.HORIZONTAL, false)
		binding.giftTypeIconRecylerView.adapter = adapter
	}

	/**
	 * A click on a cell that has never been bound finds no gift tag and does nothing.
	 */
	fun bind(item: GiftListBean) {
		itemView.tag = item
		if (item.isChecked) {
			binding.selectedCover.visibility = View.VISIBLE
			binding.selectedCover.background = Util.getDrawable(R.drawable.shape_ff5475_10)
			startSelectedAnimation()
		} else {
			binding.selectedCover.visibility = View.GONE
			binding.selectedCover.background = null
			// Cancelling leaves the image at whatever scale the pulse had reached, and the reset
			// to 1 a few lines below brings it back to normal size.
			stopSelectedAnimation()
		}
        var url = item.giftImgUrl
        // Asks the image service for a thumbnail sized to 47dp instead of loading the full image.
        url = OSSImageUtil.thumbnail(url, OSSImageUtil.dp2px(47))
        Glide.with(Util.appContext).load(url)
            .into(binding.gift)
        binding.gift.scaleX = 1F
        binding.gift.scaleY = 1F
        binding.gitCountTv.text = item.subDesc
        binding.giftName.text = item.giftName
        binding.couponOverTime.visibility = View.VISIBLE
        // Formats expireTime as month/day hour:minute and appends a fixed suffix.
        binding.couponOverTime.text = TimeDateUtil.getDate(item.expireTime, "MM/dd HH:mm") + "到期"
        adapter.set(item.giftIconList)
	}

	private var animator: ValueAnimator? = null

	private fun stopSelectedAnimation() {
		animator?.cancel()
	}

	/**
	 * Cancels any running pulse first, so rebinding a checked gift never leaves two animators
	 * scaling the same view. The scale goes from 1 to 1.2 over 800 ms, then back again, with no
	 * end.
	 */
	private fun startSelectedAnimation() {
		animator?.cancel()
		animator = LiveBackpackAnimHelper.provideAnimator(1F, 1.2F).apply {
			duration = 800
			repeatMode = ValueAnimator.REVERSE
			repeatCount = ValueAnimator.INFINITE
			interpolator = AccelerateDecelerateInterpolator()
			addUpdateListener {
				(it.animatedValue as Float).let { scale ->
					binding.gift.scaleX = scale
					binding.gift.scaleY = scale
				}
			}
			start()
		}
	}
}
