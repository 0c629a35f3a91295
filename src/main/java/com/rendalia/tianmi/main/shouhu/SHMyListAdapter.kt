/*
 * Turns paged cells into the top card, regular rows or a page-specific empty placeholder, and lets
 * the base adapter handle every other view type. Binding takes each cell's extra payload and
 * passes it to the holder only when it is an SHListItemInfo.
 */
package com.rendalia.tianmi.main.shouhu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.EmptyPlaceHolderVH
import com.rendalia.tianmi.bean.SHListItemInfo
import com.rendalia.tianmi.main.ItemType
import com.rendalia.tianmi.tools.ViewUtil

class SHMyListAdapter: BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ItemType.shItemTop -> SHMyListTopViewHolder(parent)
            ItemType.shItem -> SHMyListViewHolder(parent)
            // The empty state uses this screen's own layout instead of the base adapter's default
            // placeholder.
            BaseItemType.emptyPlaceHolder -> EmptyPlaceHolderVH(ViewUtil.inflate(parent, R.layout.layout_recycler_empty_sh))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cell can be null, and its extra can be of another type. In either case nothing is
        // bound, and the recycled holder keeps whatever it last showed.
        val cell = getItem(position)
        if(holder is SHMyListTopViewHolder) {
            if(cell != null) {
                val info = cell.extra as? SHListItemInfo
                if(info != null) {
                    holder.bind(info)
                }
            }
        } else if(holder is SHMyListViewHolder){
            if(cell != null) {
                val info = cell.extra as? SHListItemInfo
                if(info != null) {
                    holder.bind(info)
                }
            }
        }
    }

}
