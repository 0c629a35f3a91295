/*
 * Shows the one-key chat-up candidates in a RecyclerView and collects the ones marked selected.
 * set() replaces the whole list. Clicks arrive through the BaseAdapter listener as
 * "adapter_item_clicked" and only redraw the row. getSelected() then reads the flags the rows left
 * behind.
 */
package com.rendalia.tianmi.main.chatup.onekey

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyUserInfo

/**
 * The users offered for a one-key chat-up; a tap toggles whether the user is greeted.
 */
class OneKeyChatupAdapter : BaseAdapter() {

    private val dataList = mutableListOf<ChatupOneKeyUserInfo>()

    init {
        listener = { action, data ->
            if (action == "adapter_item_clicked") {
                (data as? ChatupOneKeyUserInfo)?.let { toggle(it) }
            }
        }
    }

    fun set(list: List<ChatupOneKeyUserInfo>?) {
        dataList.clear()
        // A null list empties the adapter.
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    /**
     * A null selected flag counts as not chosen.
     */
    fun getSelected(): List<ChatupOneKeyUserInfo> = dataList.filter { it.selected == true }

    /** The row's holder has already flipped [ChatupOneKeyUserInfo.selected]: the row is only redrawn. */
    private fun toggle(item: ChatupOneKeyUserInfo) {
        val index = dataList.indexOf(item)
        // indexOf compares with equals; if no row matches, the whole list is redrawn instead.
        if (index >= 0) notifyItemChanged(index) else notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same holder type and shares the adapter's callback.
        return OneKeyChatupViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OneKeyChatupViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
