/*
 * Shows the rows of the day grand-prize ranking in a RecyclerView. set replaces the whole list,
 * with null taken as empty, and redraws all rows, while DayGrandPrizeViewHolder draws each row.
 */
package com.rendalia.tianmi.main.game

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.game.DayGrandPrizeBean

class DayGrandPrizeAdapter : BaseAdapter() {

    private val dataList = mutableListOf<DayGrandPrizeBean.RankPrizeBean>()

    fun set(list: List<DayGrandPrizeBean.RankPrizeBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DayGrandPrizeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only its own holder type is bound; any other holder is left as it is.
        if (holder is DayGrandPrizeViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount() = dataList.size
}
