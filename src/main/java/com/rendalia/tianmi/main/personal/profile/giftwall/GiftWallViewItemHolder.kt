/*
 * Binds one gift-wall entry into a list cell and opens GiftWallSendGiftDialog for it when the cell
 * is tapped. bind() stores the item in itemView.tag, and the click listener registered once in
 * init reads it back, so a recycled holder opens the item it was last bound to. Entries with a
 * received count above zero are drawn in full color; the rest are grayed out.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.databinding.ViewholderGiftwallListItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.R

/**
 * The binding defaults to a fresh inflation into parent without attaching, as RecyclerView
 * requires for item views.
 */
class GiftWallViewItemHolder(
    parent: ViewGroup,
    private val otherMemberId: Int,
    private val viewBinding: ViewholderGiftwallListItemBinding =
        ViewholderGiftwallListItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        ViewUtil.setOnClickCallback(viewBinding.root) { view ->
            val giftWallItemInfo = itemView.tag as? GiftWallItemInfo
            giftWallItemInfo?.let {
                GiftWallSendGiftDialog(view.context, giftWallItemInfo, otherMemberId).show()
            }
        }
    }

    fun bind(item: GiftWallItemInfo) {
        itemView.tag = item
        ViewUtil.load(viewBinding.giftIcon, item.giftIcon)
        viewBinding.giftName.text = item.giftName
        viewBinding.giftCount.text = "x${item.giftGetCount}"
        // A count of 0 or below takes the gray branch.
        if (item.giftGetCount > 0) {
            viewBinding.giftBgView.background =
                Util.getDrawable(R.drawable.gift_wall_select_bg)
            viewBinding.giftName.setTextColor(Color.WHITE)
            viewBinding.giftCount.setTextColor(Color.WHITE)
            // Saturation 1 restores full color, which matters because a recycled holder may still
            // carry the gray filter from an earlier item.
            viewBinding.giftIcon.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(1f) })
        } else {
            viewBinding.giftBgView.background =
                Util.getDrawable(R.drawable.gift_wall_unselect_bg)
            viewBinding.giftName.setTextColor(0xFF9E9E9E.toInt())
            viewBinding.giftCount.setTextColor(0xFF9E9E9E.toInt())
            viewBinding.giftIcon.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) //去色处理
        }
    }
}
