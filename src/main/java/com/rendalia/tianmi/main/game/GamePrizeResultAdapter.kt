/*
 * Shows the prizes of a game result in a RecyclerView. set replaces all rows, with null taken as
 * empty, and redraws them, while GamePrizeResultViewHolder draws each prize.
 */
package com.rendalia.tianmi.main.game

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.game.GamePrizeResultBean

class GamePrizeResultAdapter : BaseAdapter() {

    private val dataList = mutableListOf<GamePrizeResultBean.PrizeBean>()

    fun set(list: List<GamePrizeResultBean.PrizeBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GamePrizeResultViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only its own holder type is bound; any other holder is left as it is.
        if (holder is GamePrizeResultViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount() = dataList.size
}
