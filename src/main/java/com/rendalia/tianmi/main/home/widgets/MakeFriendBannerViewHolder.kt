/*
 * Wraps the banner view in a RecyclerView holder and passes each bound list straight to it.
 */
package com.rendalia.tianmi.main.home.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.databinding.ItemHomeBannerViewBinding

class MakeFriendBannerViewHolder(
    parent: ViewGroup,
    private val binding: ItemHomeBannerViewBinding = ItemHomeBannerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: List<BannerBean>) {
        binding.bannerView.bind(data)
    }
}
