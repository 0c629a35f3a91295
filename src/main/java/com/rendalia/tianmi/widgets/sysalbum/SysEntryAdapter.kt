/*
 * Keeps its own copy of SysEntry items for a RecyclerView grid and renders each one with
 * SysEntryViewHolder, which receives the base adapter's callback for click events. A selection
 * change replaces the item with a toggled copy instead of mutating it, and getSelected filters the
 * current list.
 */
package com.rendalia.tianmi.widgets.sysalbum

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter

class SysEntryAdapter: BaseAdapter() {

    private val dataList = ArrayList<SysEntry>()

    fun getSelected() = dataList.filter { it.selected }

    fun submitList(data: List<SysEntry>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Finds the item by filePath and stores the passed item with its flag inverted, so a tag
     * holding selected=false becomes true. A null or unknown item is ignored.
     */
    fun switch(data: SysEntry?) {
        if (null == data) return
        val index = dataList.indexOfFirst { it.filePath == data.filePath }
        if (index >= 0) {
            dataList[index] = data.copy(selected = !data.selected)
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ItemType.sysEntry -> SysEntryViewHolder(parent, callback)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list binds nothing.
        val data = if (position < dataList.size) dataList[position] else null
        if (holder is SysEntryViewHolder && null != data) {
            holder.bind(data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= 0 && position <= dataList.size) ItemType.sysEntry else -1
    }

}
