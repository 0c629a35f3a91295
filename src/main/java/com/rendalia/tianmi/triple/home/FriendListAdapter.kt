/*
 * Turns paged list items into friend rows or a placeholder row. Friend rows take their TpUserBean
 * from the item's extra. Empty and error placeholders share one holder, and any other view type is
 * left to the base adapter.
 */
package com.rendalia.tianmi.triple.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.triple.user.TpUserBean
import com.rendalia.tianmi.triple.ItemType

class FriendListAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.friendUserItem -> {
                FriendListViewHolder(parent)
            }
            BaseItemType.emptyPlaceHolder -> {
                FriendListEmptyViewHolder(parent)
            }
            BaseItemType.errorPlaceHolder -> {
                // An error gets the same holder as an empty list, so both show the same layout and
                // button.
                FriendListEmptyViewHolder(parent)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item can be null, and its extra can be some other type; in either case no bind
        // happens.
        val item = getItem(position)
        // Only friend rows are bound here; placeholder holders and the base adapter's holders get
        // no data in this method.
        when (holder) {
            is FriendListViewHolder -> {
                (item?.extra as? TpUserBean)?.let {
                    holder.bind(it)
                }
            }
        }
    }
}
