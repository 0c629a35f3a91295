package com.rendalia.tianmi.main.live.pk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.main.live.roominfo.rank.LiveContributionUserViewHolder

/**
 * Contributors of one PK side after the first; a tap on a user reports "PK_HEAD_CLICK".
 */
class PkContributionAdapter : BaseAdapter() {

    private val dataList = mutableListOf<RoomContributionUserBean>()

    private val rowCallback: (String, Any?) -> Unit = { _, data -> callback("PK_HEAD_CLICK", data) }

    fun set(list: List<RoomContributionUserBean>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LiveContributionUserViewHolder(rowCallback, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveContributionUserViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}
