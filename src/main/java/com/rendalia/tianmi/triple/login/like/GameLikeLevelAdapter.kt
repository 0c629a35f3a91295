/*
 * Shows game card beans as GameLikeLevelViewHolder rows and keeps a single selection by writing
 * isChecked on the shared beans and then redrawing every row. set loads the data, and setSelect
 * and clearSelect change which item is checked.
 */
package com.rendalia.tianmi.triple.login.like

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean

class GameLikeLevelAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserGameCardBean>()

    fun set(sourceList: List<UserGameCardBean>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    /**
     * Checks every item whose id equals id and unchecks the rest. An id that matches nothing
     * leaves no item checked.
     */
    fun setSelect(id: Int) {
        for (i in dataList.indices) {
            dataList[i].isChecked = dataList[i].id == id
        }
        notifyDataSetChanged()
    }

    fun clearSelect() {
        for (i in dataList.indices) {
            dataList[i].isChecked = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameLikeLevelViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameLikeLevelViewHolder(parent, getCallback())
    }

    override fun getItemCount(): Int {
        return dataList.size
    }



}
