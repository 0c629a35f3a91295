/*
 * Shows label rows with OtherlableItemViewHolder. set swaps the whole list (null clears it) and
 * redraws every row through notifyDataSetChanged.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.UserLabelInfo

class OtherlableAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserLabelInfo>()

    fun set(list: List<UserLabelInfo>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = OtherlableItemViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OtherlableItemViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
