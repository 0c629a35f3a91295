/*
 * Holds the covers shown in the grid and tracks the chosen one through each bean's checkStatus
 * flag. set replaces the whole list, setCover leaves only the tapped item checked and canSubmit
 * reports whether any item is checked. Every change redraws all rows.
 */
package com.rendalia.tianmi.main.chatup

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.chatup.ChatUpCoverBean

class ChatUpCoverListAdapter : BaseAdapter() {
    private val dataList: MutableList<ChatUpCoverBean> = mutableListOf()

    fun set(sourceList: List<ChatUpCoverBean>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    fun canSubmit() = dataList.filter { it.checkStatus }.isNotEmpty()

    fun setCover(chatUpCoverBean: ChatUpCoverBean) {
        // indexOf matches by equals. Example: tapping index 2 of five items sets only index 2
        // true. A bean not in the list gives -1, which unchecks every item.
        val clickItem = dataList.indexOf(chatUpCoverBean)
        repeat(dataList.size) {
            dataList[it].checkStatus = it == clickItem
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChatUpCoverItemViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChatUpCoverItemViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size

}
