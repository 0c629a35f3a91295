/*
 * Shows personal labels as rows. set replaces the whole list and redraws everything. Each holder
 * gets the inherited callback to report taps back to the screen.
 */
package com.rendalia.tianmi.main.personal.edit.label

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.UserLabelInfo

class UserEditLabelAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserLabelInfo>()

    /**
     * Copies the items, so changes to the caller's list appear only after the next set.
     */
    fun set(list: List<UserLabelInfo>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserEditLabelViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? UserEditLabelViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
