/*
 * Keeps its own copy of the gift categories and binds each one to a GiftWallDetailViewHolder. Each
 * call to set replaces the whole list and redraws every row.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.user.giftwall.GiftWallUserInfo

class GiftWallDetailAdapter : BaseAdapter() {

    private val dataList: ArrayList<GiftWallUserInfo.GiftWallInfo> = arrayListOf()

    var otherMemberId: Int = 0

    fun set(sourceList: List<GiftWallUserInfo.GiftWallInfo>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The member id is copied into the holder here, so a holder keeps the value that was
        // current when it was created.
        return GiftWallDetailViewHolder(parent, otherMemberId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftWallDetailViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
