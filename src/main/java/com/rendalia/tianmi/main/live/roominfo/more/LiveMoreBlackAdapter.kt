/*
 * Shows the cells of LiveMoreBlackController. TYPE_BLACK_USER cells get a LiveMoreBlackViewHolder
 * bound to the BlackListBean.ContentBean in their extra, and other view types, with their binding,
 * go to BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.personal.BlackListBean

class LiveMoreBlackAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LiveMoreBlackController.TYPE_BLACK_USER) LiveMoreBlackViewHolder(callback, parent)
        else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, or an extra of another type, binds nothing.
        if (holder is LiveMoreBlackViewHolder) {
            (getItem(position)?.extra as? BlackListBean.ContentBean)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
