/*
 * Shows the list of games in a RecyclerView. set replaces all items, with null taken as empty,
 * while GameMainViewHolder draws each game.
 */
package com.rendalia.tianmi.main.game

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.game.GameMainBean

class GameMainAdapter : BaseAdapter() {

    private val dataList = mutableListOf<GameMainBean>()

    fun set(list: List<GameMainBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder gets the adapter's callback when it is created, so taps on a game go to
        // whoever set that callback.
        return GameMainViewHolder(callback, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameMainViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount() = dataList.size
}
