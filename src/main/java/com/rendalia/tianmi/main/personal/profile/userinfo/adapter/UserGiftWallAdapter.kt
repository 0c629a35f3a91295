/*
 * Backs a gift wall list that has a single row type. set copies the given list and refreshes every
 * row, and UserGiftWallViewHolder binds each row to the GiftWallItemInfo at its position.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo

class UserGiftWallAdapter : BaseAdapter() {

    /**
     * The list is copied in rather than shared, so later changes to the caller's list do not reach
     * the adapter until set is called again.
     */
    private val dataList = ArrayList<GiftWallItemInfo>()

    fun set(sourceList: List<GiftWallItemInfo>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserGiftWallViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserGiftWallViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
