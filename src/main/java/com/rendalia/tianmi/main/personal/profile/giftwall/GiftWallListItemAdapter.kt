/*
 * Backs the gift wall grid with its own list, which set() replaces wholesale before redrawing
 * every row. Each holder receives the member id stored at the moment it is created, so
 * setOtherMemberId affects only holders made afterwards.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo

class GiftWallListItemAdapter(
) : BaseAdapter() {

    private val dataList = mutableListOf<GiftWallItemInfo>()

    internal var otherMemberId = 0

    fun set(
        sourceList: List<GiftWallItemInfo>,
    ) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    fun setOtherMemberId(otherMemberId: Int) {
        this.otherMemberId = otherMemberId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftWallViewItemHolder(parent, otherMemberId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftWallViewItemHolder) {
            // Only GiftWallViewItemHolder instances are bound, and any other holder type is left
            // untouched.
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount() = dataList.size
}
