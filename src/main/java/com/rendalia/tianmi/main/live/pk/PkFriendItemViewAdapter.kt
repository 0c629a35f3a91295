/*
 * Turns the paged cells of PkListViewModel into rows. Cells typed TYPE_PK_USER get a
 * PkFriendItemViewHolder bound to the room in their extra, and every other view type goes to
 * BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.live.pk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.live.LiveRoomDetail

/**
 * Anchors that can be invited to a PK; a tap on PK reports "PK_START_CLICK" with the room.
 */
class PkFriendItemViewAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PkListViewModel.TYPE_PK_USER) PkFriendItemViewHolder(callback, parent)
        else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, or an extra that is not a LiveRoomDetail, binds nothing and leaves the
        // holder as it was.
        if (holder is PkFriendItemViewHolder) {
            (getItem(position)?.extra as? LiveRoomDetail)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
