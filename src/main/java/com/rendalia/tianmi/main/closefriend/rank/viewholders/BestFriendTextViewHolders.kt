/*
 * Two static title rows of the sign-in page. Each inflates its layout, keeps no reference to the
 * binding, and has a Provider that creates it for a parent. bind() ignores its data, so each row
 * looks the same whatever cell it is given.
 */
package com.rendalia.tianmi.main.closefriend.rank.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.databinding.ItemBestFriendText1Binding
import com.rendalia.tianmi.databinding.ItemBestFriendText2Binding

/**
 * The title image above the lottery wheel; its picture comes with the layout.
 */
class BestFriendText1ViewHolder(
    parent: ViewGroup,
    binding: ItemBestFriendText1Binding = ItemBestFriendText1Binding.inflate(LayoutInflater.from(parent.context), parent, false),
) : PagedListViewHolder(binding.root) {

    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup) = BestFriendText1ViewHolder(parent)
    }

    /**
     * No data is read; the content comes entirely from the layout.
     */
    override fun bind(data: Any?) {
    }
}

/**
 * The title above the ranking.
 */
class BestFriendText2ViewHolder(
    parent: ViewGroup,
    binding: ItemBestFriendText2Binding = ItemBestFriendText2Binding.inflate(LayoutInflater.from(parent.context), parent, false),
) : PagedListViewHolder(binding.root) {

    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup) = BestFriendText2ViewHolder(parent)
    }

    /**
     * No data is read; the content comes entirely from the layout.
     */
    override fun bind(data: Any?) {
    }
}
