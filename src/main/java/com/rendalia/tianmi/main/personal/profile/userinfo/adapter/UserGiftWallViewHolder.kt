/*
 * Inflates one gift-wall row and fills it from a GiftWallItemInfo. The icon is loaded through
 * ViewUtil.load, the name is set as text, and the count is shown with an x prefix.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.databinding.ViewholderUserGiftwallItemBinding
import com.rendalia.tianmi.tools.ViewUtil

class UserGiftWallViewHolder(
    parent: ViewGroup,
    private val viewBinding: ViewholderUserGiftwallItemBinding = ViewholderUserGiftwallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(item: GiftWallItemInfo) {
        ViewUtil.load(viewBinding.giftIcon, item.giftIcon)
        viewBinding.giftName.setText(item.giftName)
        // The count is joined onto "x" as it stands, so a count of 5 shows as "x5".
        viewBinding.giftCount.setText("x"+item.giftGetCount)
    }
}
