/*
 * Works like the main win adapter but has no addItem, so its rows change only through set. Each
 * row is built with isTop = true, so the view holder uses the darker top-row colour.
 */
package com.rendalia.tianmi.main.hd.double11

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.PaoDaoInfo

class Double11WinTopAdapter: BaseAdapter() {

    private val dataList = mutableListOf<PaoDaoInfo>()

    fun set(sourceList: List<PaoDaoInfo>?) {
        // A null list leaves the current rows as they are; an empty list clears them.
        if (sourceList == null) return

        dataList.clear()
        dataList.addAll(sourceList)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Double11WinViewHolder(parent, isTop = true)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Double11WinViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
