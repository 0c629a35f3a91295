/*
 * Shows a banner carousel with a page indicator in a RecyclerView row; the click listener is set
 * once per holder, while bind can run again to load new pages.
 */
package com.rendalia.tianmi.main.home.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.databinding.ItemHomeLiveRoomBannerBinding

class HomeLiveRoomBannerViewHolder(
    parent: ViewGroup,
    private val binding: ItemHomeLiveRoomBannerBinding = ItemHomeLiveRoomBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Clicked items that are not BannerBean are ignored.
        binding.banner.setListener { item ->
            (item as? BannerBean)?.also { bannerBean -> BannerBean.handle(binding.banner.context, bannerBean) }
        }
    }

    fun bind(data: List<BannerBean>) {
        binding.banner.set(data, bannerBind())
        // The indicator count follows the list size, so it is 0 for an empty list.
        binding.indicator.set(data.size)
        binding.indicator.attach(binding.banner)
    }

    /**
     * The picture of a banner page.
     */
    private fun bannerBind(): (BannerBean) -> String = { it.url.orEmpty() }
}
