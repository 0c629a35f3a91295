/*
 * Paged adapter for the room's online users. Cells of RoomManageUserDataSource.TYPE_ONLINE_USER
 * get a LiveOnlineUserViewHolder, and every other view type is handled by BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.live.RoomContentBean

class LiveOnlineListAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == RoomManageUserDataSource.TYPE_ONLINE_USER) LiveOnlineUserViewHolder(callback, parent)
        else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing item, or an extra that is not a RoomOnlineUserBean, leaves the holder unbound
        // and showing what it last held.
        if (holder is LiveOnlineUserViewHolder) {
            (getItem(position)?.extra as? RoomContentBean.RoomOnlineUserBean)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
