/*
 * Does for search results what PkFriendItemViewAdapter does for the invite list.
 * TYPE_SEARCH_RESULT cells get a PkFriendItemViewHolder bound to the LiveRoomDetail in their
 * extra, and other view types fall to BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.live.pk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.live.LiveRoomDetail

/**
 * Anchors found by the PK search, drawn like the invite list.
 */
class SearchResultAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SearchPkController.TYPE_SEARCH_RESULT) PkFriendItemViewHolder(callback, parent)
        else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is bound when the item is null or its extra is not a LiveRoomDetail.
        if (holder is PkFriendItemViewHolder) {
            (getItem(position)?.extra as? LiveRoomDetail)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
