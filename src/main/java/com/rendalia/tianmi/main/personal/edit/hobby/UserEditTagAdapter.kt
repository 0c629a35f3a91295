/*
 * Shows hobby items as tags. set replaces the whole list and redraws every row. Each holder gets
 * the adapter's inherited callback so it can report taps.
 */
package com.rendalia.tianmi.main.personal.edit.hobby

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.UserHobbyInfo

class UserEditTagAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserHobbyInfo>()

    /**
     * Copies the items, so later changes to the caller's list show only after set is called again.
     */
    fun set(list: List<UserHobbyInfo>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserEditTagViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? UserEditTagViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
