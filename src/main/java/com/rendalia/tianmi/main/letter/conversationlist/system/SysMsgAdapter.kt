/*
 * Adds one row type to the shared paged adapter. Cells of TYPE_SYSTEM_MSG get a SysMsgNormalVH
 * built with the base callback, and every other type falls back to the base class.
 */
package com.rendalia.tianmi.main.letter.conversationlist.system

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean

/**
 * Rows of the system message list; a tap is reported to listener as action "1" with the item.
 */
class SysMsgAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * The value is taken from the shared counter at class init, so each type that draws from
         * the counter gets a different number.
         */
        val TYPE_SYSTEM_MSG: Int = Paging2.itemTypeProvider++
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SYSTEM_MSG) SysMsgNormalVH(parent, callback) else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SysMsgNormalVH) {
            (getItem(position)?.extra as? SystemMsgListBean.SystemMsgItem)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
