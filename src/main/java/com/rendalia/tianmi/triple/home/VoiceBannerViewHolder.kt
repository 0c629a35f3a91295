/*
 * Wraps an inflated banner item layout in a RecyclerView holder; bind hands the whole banner list
 * to its bannerView in one call.
 */
package com.rendalia.tianmi.triple.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.databinding.ItemVoiceBannerBinding

class VoiceBannerViewHolder(
    parent: ViewGroup,
    private val binding: ItemVoiceBannerBinding = ItemVoiceBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: List<BannerBean>) {
        binding.bannerView.bind(data)
    }

}
