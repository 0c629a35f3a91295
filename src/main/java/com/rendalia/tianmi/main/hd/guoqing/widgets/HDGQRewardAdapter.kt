/*
 * Keeps its own copy of the reward list and binds every row with three things: the item, the
 * shared currentBalloonCount and the index of the last row. The holder can use the last index to
 * treat the final box differently.
 */
package com.rendalia.tianmi.main.hd.guoqing.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.hd.GqMoonCakeInfo

/**
 * Reward boxes of the event; each row shows progress against currentBalloonCount.
 */
class HDGQRewardAdapter : BaseAdapter() {

    private val dataList = mutableListOf<GqMoonCakeInfo>()

    /**
     * Nothing watches this field, so a new count reaches rows that are already bound only after
     * set or a notify call.
     */
    var currentBalloonCount = 0

    fun set(sourceList: List<GqMoonCakeInfo>?) {
        dataList.clear()
        // Passing null leaves the list empty.
        sourceList?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HDGQRewardGirlViewHolder(parent, callback)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HDGQRewardGirlViewHolder) {
            // The third argument is the last index, so with five rewards it is 4 for every row.
            holder.bind(dataList[position], currentBalloonCount, dataList.size - 1)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
