/*
 * Lists a user's hobby categories and chooses, row by row, between a filled layout and an
 * empty-state layout. set replaces the whole list and refreshes every row. getItemViewType picks
 * the layout from each item's hobbyList, onCreateViewHolder builds the matching holder with the
 * shared callback, and onBindViewHolder binds according to the holder's class.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.UserHobbyListInfo

class HobbyitemAdapter(): BaseAdapter(){

    private val dataList = ArrayList<UserHobbyListInfo>()

    fun set(sourceList: List<UserHobbyListInfo>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    fun getIds(dataBean: UserHobbyListInfo): String {
        return dataBean.hobbyList?.map {
            it.id
        }.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.NO_HOBBY_DATA) {
            NoHobbyItemViewHolder(callback, parent)
        } else {
            HobbyItemViewHolder(callback, parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val hobby = dataList[position]

        // Example: a null or empty hobbyList gives NO_HOBBY_DATA and a NoHobbyItemViewHolder,
        // while a list with one entry falls through to the base type and a HobbyItemViewHolder.
        return if (hobby.hobbyList.isNullOrEmpty()) {
            ItemType.NO_HOBBY_DATA
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HobbyItemViewHolder) {
            holder.bind(dataList[position])
        } else if (holder is NoHobbyItemViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int {
       return dataList.size
    }
}
