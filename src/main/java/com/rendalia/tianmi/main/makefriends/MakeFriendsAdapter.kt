/*
 * Builds and binds the rows of a paged make-friends list, picking a view holder for each item type
 * and feeding it the item's extra payload. onCreateViewHolder turns a view type into a holder, and
 * some types depend on a home page style switch read when the holder is created. onBindViewHolder
 * then takes the paged item at a position, casts its extra to the payload that holder expects, and
 * skips the bind when the cast fails. Attach and detach hooks report a bottom-of-list event
 * through callback and pass some holders to MakeFriendsHelper.
 */
package com.rendalia.tianmi.main.makefriends

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.EmptyPlaceHolderVH
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.main.home.live.viewholders.SlideRetryMoreViewHolder
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.home.widgets.MakeFriendBannerViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.BoySeeGirl2ViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.BoySeeGirlFaceViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.BoySeeGirlViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.BoySeeVGirlViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.GirlQTViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.GirlSeeBoyViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.LocationPermissionViewHolder
import com.rendalia.tianmi.main.makefriends.viewholders.RefreshEmptyTopViewHolder
import com.rendalia.tianmi.tools.ViewUtil

class MakeFriendsAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.slideRetryMoreLoading -> SlideRetryMoreViewHolder(parent)
            ItemType.boySeeGirl -> BoySeeGirlViewHolder(parent, viewType)
            ItemType.boySeeGirlTalked -> BoySeeGirlViewHolder(parent, viewType)
            // The style switch is read only when a holder is created, so holders already built
            // keep their layout until RecyclerView creates new ones for this type.
            ItemType.boySeeGirlRecommend -> if (AppUpdateUtil.getHomePageStyleModel()) BoySeeGirl2ViewHolder(parent, viewType) else BoySeeGirlViewHolder(parent, viewType)
            ItemType.boySeeGirlNew -> if (AppUpdateUtil.getHomePageStyleModel()) BoySeeGirl2ViewHolder(parent, viewType) else BoySeeGirlViewHolder(parent, viewType)
            ItemType.boySeeGirlFace -> BoySeeGirlFaceViewHolder(parent, viewType)
            ItemType.boySeeVGirl -> BoySeeVGirlViewHolder(parent, viewType)
            ItemType.girlSeeBoy -> GirlSeeBoyViewHolder(parent, viewType)
            ItemType.girlSeeBoyTalked -> GirlSeeBoyViewHolder(parent, viewType)
            ItemType.girlSeeBoyRecommend -> GirlSeeBoyViewHolder(parent, viewType)
            ItemType.girlSeeBoyNew -> GirlSeeBoyViewHolder(parent, viewType)
            ItemType.banner -> MakeFriendBannerViewHolder(parent)
            ItemType.refreshRandomEmptyTop -> RefreshEmptyTopViewHolder(parent)
            ItemType.locationPermission -> LocationPermissionViewHolder(parent)
            // Any view type not listed here, including the empty placeholder below, falls through
            // to the base adapter.
            ItemType.girlQTViewHolder -> GirlQTViewHolder(parent)
            //APP List为空
            BaseItemType.emptyPlaceHolder -> EmptyPlaceHolderVH(
                ViewUtil.inflate(
                    parent,
                    R.layout.item_home_empty
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Holders with no branch here, such as retry, empty top, location permission and GirlQT, get
     * no data from this method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Branches are checked in order, so if one holder class extends another, the earlier
        // branch wins. A null item, null extra or extra of the wrong type leaves the holder
        // unbound, showing whatever it held before.
        if (holder is BoySeeVGirlViewHolder) {
            item?.extra?.run { (this as? VGirlInfo)?.let { holder.bind(it) } }
        } else if (holder is BoySeeGirl2ViewHolder) {
            item?.extra?.run { (this as? HomeFriendsBean)?.let { holder.bind(it) } }
        } else if (holder is BoySeeGirlViewHolder) {
            item?.extra?.run { (this as? HomeFriendsBean)?.let { holder.bind(it) } }
        } else if (holder is BoySeeGirlFaceViewHolder) {
            item?.extra?.run { (this as? HomeFriendsBean)?.let { holder.bind(it) } }
        } else if (holder is GirlSeeBoyViewHolder) {
            item?.extra?.run { (this as? HomeFriendsBean)?.let { holder.bind(it) } }
        } else if (holder is MakeFriendBannerViewHolder) {
            // Only BannerBean elements are kept; for example, a list of [BannerBean, String,
            // BannerBean] binds two banners.
            item?.extra?.run { (this as? List<*>)?.let { holder.bind(it.filterIsInstance<BannerBean>()) } }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // This fires each time the retry/load-more row is attached, so scrolling it off and back
        // on sends userSlideBottom again.
        if (holder is SlideRetryMoreViewHolder) {
            callback("userSlideBottom", null)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only holders that pass this type check are handed to MakeFriendsHelper.
        if (holder is BoySeeGirlViewHolder) {
            MakeFriendsHelper.onViewDetachedFromWindow(holder)
        }
    }
}
