package com.rendalia.tianmi.main.home.live

import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter

/**
 * Rooms take one of the two columns; every other row (banner, placeholders) the whole width.
 */
class LiveRoomLayoutManagerSpanSizeLookUp(private val adapter: BasePagedListAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (adapter.getItemViewType(position) == HomeLiveRoomAdapter.itemTypeRoom) 1 else 2
    }
}
