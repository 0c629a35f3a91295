/*
 * Maps three cell types of the live-room list to their view holders and binds each one from the
 * cell's extra. Any other type falls through to BasePagedListAdapter. The retry row reports
 * "userSlideBottom" through callback each time it is attached.
 */
package com.rendalia.tianmi.main.home.live

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.main.home.live.viewholders.HomeLiveRoomBannerViewHolder
import com.rendalia.tianmi.main.home.live.viewholders.HomeLiveRoomViewHolder
import com.rendalia.tianmi.main.home.live.viewholders.SlideRetryMoreViewHolder

/**
 * The live rooms of the home page: a banner row, the rooms two per row, and a retry row when the
 * next page failed ("userSlideBottom" is reported when it shows).
 */
class HomeLiveRoomAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Each ++ takes the next number from the shared Paging2.itemTypeProvider, so these types
         * never clash with others drawn from the same counter. They are assigned once, in the
         * order banner, room, retry.
         */
        val itemTypeBanner = Paging2.itemTypeProvider++
        val itemTypeRoom = Paging2.itemTypeProvider++
        val itemTypeRetryMore = Paging2.itemTypeProvider++
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemTypeBanner -> HomeLiveRoomBannerViewHolder(parent)
            itemTypeRoom -> HomeLiveRoomViewHolder(parent)
            itemTypeRetryMore -> SlideRetryMoreViewHolder(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // At runtime the banner cast checks only that the extra is a List, not its element type.
        // Room rows need a LiveRoomDetail, and a mismatched extra leaves the row unbound. The
        // retry row has nothing to bind.
        val extra = getItem(position)?.extra
        when (holder) {
            is HomeLiveRoomBannerViewHolder -> @Suppress("UNCHECKED_CAST") (extra as? List<BannerBean>)?.let { holder.bind(it) }
            is HomeLiveRoomViewHolder -> (extra as? LiveRoomDetail)?.let { holder.bind(it) }
            is SlideRetryMoreViewHolder -> Unit
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SlideRetryMoreViewHolder) {
            // The event is sent with a null payload on every attach, so scrolling the retry row
            // out of view and back sends it again.
            callback("userSlideBottom", null)
        }
    }
}
