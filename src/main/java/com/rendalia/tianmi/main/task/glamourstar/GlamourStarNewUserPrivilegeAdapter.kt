/*
 * Shows the privileges of the glamour star new-user offer, one
 * GlamourStarNewUserPrivilegeViewHolder row per item. set() replaces the list, null empties it,
 * and every row is rebound.
 */
package com.rendalia.tianmi.main.task.glamourstar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBean

class GlamourStarNewUserPrivilegeAdapter : BaseAdapter() {

    private val dataList = mutableListOf<GlamourStarNewAnchorBean.PrivilegeBean>()

    fun set(list: List<GlamourStarNewAnchorBean.PrivilegeBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same row.
        return GlamourStarNewUserPrivilegeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GlamourStarNewUserPrivilegeViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
