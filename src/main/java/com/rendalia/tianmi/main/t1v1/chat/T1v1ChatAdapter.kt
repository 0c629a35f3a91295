/*
 * Holds chat messages in a companion-level list shared by every adapter instance. The most
 * recently constructed adapter receives the change notifications. add appends to the list and
 * trims it, and clearAndExit empties it on the UI thread and detaches the adapter.
 */
package com.rendalia.tianmi.main.t1v1.chat

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1TipMessage
import com.rendalia.tianmi.tools.Util

class T1v1ChatAdapter : BaseAdapter() {

    companion object {
        private const val maxMessageCount = 100
        var adapter: T1v1ChatAdapter? = null
        val dataList = mutableListOf<T1v1Message>()

        fun clearAndExit() {
            Util.runOnUIThread {
                dataList.clear()
                adapter?.notifyDataSetChanged()
                adapter = null
            }
        }

        fun add(data: T1v1Message) {
            if (data is T1v1TipMessage) {
                // At most one tip message is kept; a second one is dropped and only triggers a
                // full refresh.
                if (dataList.any { it is T1v1TipMessage }) {
                    adapter?.notifyDataSetChanged()
                    return
                }
            }
            dataList.add(data)
            adapter?.notifyItemInserted(dataList.size - 1)
            // Caps the list at 100: adding the 101st item removes the oldest at index 0, leaving
            // 100.
            if (dataList.size > maxMessageCount) {
                val item = dataList[0]
                dataList.remove(item)
                adapter?.notifyItemRemoved(0)
            }
        }
    }

    init {
        adapter = this
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T1v1ChatViewHolder {
        return T1v1ChatViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is T1v1ChatViewHolder -> holder.bind(dataList[position])
        }
    }

}
