/*
 * Supplies the discover feed's paged adapter, swapping in its own layout for the placeholder rows.
 * Every other view type is created by the shared paged-list adapter base class.
 */
package com.rendalia.tianmi.main.home.discover

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.EmptyPlaceHolderVH
import com.rendalia.tianmi.basic.adapters.paging2.SimplePagedListAdapter
import com.rendalia.tianmi.tools.ViewUtil

class DiscoverAdapter : SimplePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The empty and loading placeholders both inflate discover_empty into an
            // EmptyPlaceHolderVH, so both states look the same on screen.
            BaseItemType.emptyPlaceHolder -> EmptyPlaceHolderVH(ViewUtil.inflate(parent, R.layout.discover_empty))
            BaseItemType.loadingPlaceHolder -> EmptyPlaceHolderVH(ViewUtil.inflate(parent, R.layout.discover_empty))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
