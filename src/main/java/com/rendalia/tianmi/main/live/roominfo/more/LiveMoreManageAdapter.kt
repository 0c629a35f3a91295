/*
 * Holds the managers in its own list. set replaces the whole list and redraws every row, while
 * removeItem takes out one entry with a single-row removal.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.live.RoomManageUserBean

/**
 * The room's managers.
 */
class LiveMoreManageAdapter : BaseAdapter() {

    private val dataList = mutableListOf<RoomManageUserBean>()

    val dataCount: Int get() = dataList.size

    fun set(list: List<RoomManageUserBean>) {
        dataList.clear()
        // Copies the entries, so later changes to the caller's list do not reach the adapter.
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(data: Any?) {
        // The entry is matched by equals. Data that is not in the list gives -1, and nothing
        // changes.
        val index = dataList.indexOf(data)
        if (index < 0) return
        dataList.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LiveMoreManageViewHolder(callback, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveMoreManageViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}
