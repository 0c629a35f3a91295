/*
 * Turns paged-list cells into national-day couple rows or placeholder rows for a RecyclerView.
 * onCreateViewHolder picks a holder class by view type, and onBindViewHolder hands the cell's
 * payload to that holder. The nationalDayInfoBean field is the style configuration shared by every
 * row. Rows bound while it is still null skip styling, and nothing here rebinds them when it is
 * assigned later.
 */
package com.rendalia.tianmi.main.hd.guoqing.home

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayCpBean
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.main.hd.ItemType

class NationalDayHomeAdapter : BasePagedListAdapter() {

    /**
     * Shared style configuration read on each bind. A null value leaves the layout defaults in
     * place.
     */
    var nationalDayInfoBean: NationalDayInfoBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The empty and error placeholder types both get the same empty holder. Any other type
        // falls back to the base adapter.
        return if (viewType == ItemType.nationalDayHomeItem) {
            NationalDayHomeViewHolder(parent)
        } else if (viewType == BaseItemType.emptyPlaceHolder) {
            NationalDayHomeEmptyViewHolder(parent)
        } else if (viewType == BaseItemType.errorPlaceHolder) {
            NationalDayHomeEmptyViewHolder(parent)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cell may be null. A couple row is bound only when the cell exists and its extra is a
        // NationalDayCpBean; otherwise bind is skipped.
        val cell = getItem(position)
        when (holder) {
            is NationalDayHomeViewHolder -> {
                if (cell != null) {
                    (cell.extra as? NationalDayCpBean)?.let {
                        holder.bind(it, nationalDayInfoBean)
                    }
                }
            }
            is NationalDayHomeEmptyViewHolder -> {
                // Placeholder rows use no cell data, only the shared style.
                holder.bind(nationalDayInfoBean)
            }
        }
    }

}
