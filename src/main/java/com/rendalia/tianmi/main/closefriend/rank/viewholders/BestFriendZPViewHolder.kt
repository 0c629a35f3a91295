/*
 * Hosts BestFriendZPLayout in a paged-list row and turns its events into string actions on the
 * holder's callback. The listeners are set once in init, so they belong to the holder rather than
 * to any item. bind() only passes new wheel data to the layout.
 */
package com.rendalia.tianmi.main.closefriend.rank.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.BestFriendsZpInfo
import com.rendalia.tianmi.bean.BestFriendsZpItemInfo
import com.rendalia.tianmi.databinding.ItemBestFriendZpBinding
import com.rendalia.tianmi.main.closefriend.rank.BestFriendZPLayout

/**
 * The lottery wheel row. It reports "zpAttached" / "zpDetached" as it scrolls in and out (the page
 * then switches its top and bottom bars) and "zpResult" with the award drawn.
 */
class BestFriendZPViewHolder(
    parent: ViewGroup,
    private val binding: ItemBestFriendZpBinding = ItemBestFriendZpBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : PagedListViewHolder(binding.root) {

    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup) = BestFriendZPViewHolder(parent)
    }

    init {
        binding.zpLayout.setCallback(object : BestFriendZPLayout.Callback {
            override fun onResult(data: BestFriendsZpItemInfo) {
                // The drawn award goes along as the action's data.
                callback("zpResult", data)
            }
        })
        // This fires each time the same view is attached again, so receivers get a "zpAttached"
        // for every appearance, not only the first.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                callback("zpAttached", null)
            }

            override fun onViewDetachedFromWindow(v: View) {
                callback("zpDetached", null)
            }
        })
    }

    /**
     * Data of any other type leaves the wheel as it was.
     */
    override fun bind(data: Any?) {
        (data as? BestFriendsZpInfo)?.let { binding.zpLayout.bind(it) }
    }
}
