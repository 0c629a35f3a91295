/*
 * Holds a private list of game card beans and binds each one to a GameLikeViewHolder. Each row
 * reports taps through the callback from getCallback().
 */
package com.rendalia.tianmi.triple.login.like

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean

class GameLikeAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserGameCardBean>()

    /**
     * Replaces the whole list and redraws every row. The beans are the same objects as in
     * sourceList, not copies.
     */
    fun set(sourceList: List<UserGameCardBean>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameLikeViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameLikeViewHolder(parent, getCallback())
    }

    override fun getItemCount(): Int {
        return dataList.size
    }



}
