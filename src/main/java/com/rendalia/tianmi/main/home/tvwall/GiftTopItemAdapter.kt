/*
 * Holds the rows bound to GiftWallTopViewHolder, and the whole list can only be replaced through
 * set().
 */
package com.rendalia.tianmi.main.home.tvwall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.PaoDaoInfo

class GiftTopItemAdapter : BaseAdapter() {
    private val dataList = mutableListOf<PaoDaoInfo>()

    fun set(sourceList: List<PaoDaoInfo>?) {
        // Null keeps the existing rows; an empty list clears them.
        if (sourceList == null) {
            return
        }
        dataList.clear()
        // The caller's list is copied, so later changes to it are not seen here.
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftWallTopViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of the expected type are bound; any other holder is left as it is.
        if (holder is GiftWallTopViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
