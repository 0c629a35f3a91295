/*
 * Shows hobby rows with OtherHobbyItemViewHolder. set swaps the whole list (null clears it) and
 * redraws every row through notifyDataSetChanged.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.UserHobbyInfo

class OtherHobbyItemAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserHobbyInfo>()

    fun set(list: List<UserHobbyInfo>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = OtherHobbyItemViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OtherHobbyItemViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
