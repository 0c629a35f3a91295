/*
 * Builds rows for the room's online member list on a paged list adapter. Member rows get an
 * OnlineMembersViewHolder tied to the adapter's callback. The error, empty and loading placeholder
 * types become zero-size views, so they take no room in the list. Any other view type falls back
 * to the base adapter. Binding hands each item's extra payload to the member holder.
 */
package com.rendalia.tianmi.triple.room.online

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.SimplePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.UnknownVH
import com.rendalia.tianmi.main.ItemType

class OnlineMembersAdapter : SimplePagedListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.tpRoomOnlineMembers -> OnlineMembersViewHolder(parent).apply {
                // The adapter's callback is attached at creation; the holder's click handler
                // reports through callback.
                attach(this@OnlineMembersAdapter.callback)
            }
            BaseItemType.errorPlaceHolder -> {
                val placeHolder = View(parent.context)
                // A 0 by 0 layout keeps this placeholder from occupying any space.
                placeHolder.layoutParams = ViewGroup.LayoutParams(0, 0)
                UnknownVH(placeHolder)
            }
            BaseItemType.emptyPlaceHolder -> {
                val placeHolder = View(parent.context)
                placeHolder.layoutParams = ViewGroup.LayoutParams(0, 0)
                UnknownVH(placeHolder)
            }
            BaseItemType.loadingPlaceHolder -> {
                val placeHolder = View(parent.context)
                placeHolder.layoutParams = ViewGroup.LayoutParams(0, 0)
                UnknownVH(placeHolder)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Member holders receive the item's extra; all other holders are bound by the base adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OnlineMembersViewHolder -> holder.bind(getItem(position)?.extra)
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
