/*
 * Holds the rows shown by GiftWallItemViewHolder and supports two updates: set() replaces the
 * whole list, and addItem() puts one entry at the top.
 */
package com.rendalia.tianmi.main.home.tvwall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.PaoDaoInfo

class GiftItemAdapter : BaseAdapter() {
    private val dataList = mutableListOf<PaoDaoInfo>()

    fun set(sourceList: List<PaoDaoInfo>?) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (sourceList == null) {
            return
        }
        dataList.clear()
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not affect it.
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    fun addItem(daoInfo: PaoDaoInfo) {
        // The newest item goes first, and notifyItemInserted(0) refreshes only that row.
        dataList.add(0, daoInfo)
        notifyItemInserted(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftWallItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftWallItemViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
