/*
 * Keeps an in-memory list of PaoDaoInfo entries for a RecyclerView, and each row is a non-top
 * Double11WinViewHolder bound by position. set replaces the whole list and redraws every row,
 * while addItem pushes one entry onto the front.
 */
package com.rendalia.tianmi.main.hd.double11

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.PaoDaoInfo

class Double11WinAdapter: BaseAdapter() {

    private val dataList = mutableListOf<PaoDaoInfo>()

    fun set(sourceList: List<PaoDaoInfo>?) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (sourceList == null) return

        dataList.clear()
        dataList.addAll(sourceList)

        notifyDataSetChanged()
    }

    fun addItem(daoInfo: PaoDaoInfo) {
        // Inserting at index 0 puts the newest entry first, and notifyItemInserted(0) shifts the
        // existing rows down without rebinding all of them.
        dataList.add(0, daoInfo)
        notifyItemInserted(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Double11WinViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Double11WinViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
