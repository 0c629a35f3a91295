/*
 * Adapter for the contribution rank. set replaces the whole list and redraws it, and each row is a
 * LiveContributionUserViewHolder bound to one RoomContributionUserBean.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.live.RoomContributionUserBean

class LiveContributionListAdapter : BaseAdapter() {

    /**
     * The adapter's own copy of the rows. Changes to the caller's list are not seen until set is
     * called again.
     */
    private val dataList = mutableListOf<RoomContributionUserBean>()

    fun set(list: List<RoomContributionUserBean>?) {
        dataList.clear()
        // A null list leaves the rank empty, and the adapter is still notified.
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LiveContributionUserViewHolder(callback, parent)

    /**
     * The cast always matches, because onCreateViewHolder creates only this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveContributionUserViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}
