/*
 * Keeps the ordered list of live chat messages that a RecyclerView shows, plus a side list of the
 * gift messages in it. add drops admin-change messages the viewer should not see, merges gift
 * updates that share a lastMsgId, appends the message and trims the list to 100. Every item uses
 * one view holder, bound by position.
 */
package com.rendalia.tianmi.main.live.widget.chat

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.message.LiveCancelAdminMessage
import com.rendalia.tianmi.main.live.message.LiveGiftMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveSetAdminMessage
import com.rendalia.tianmi.tools.Util

class LiveChatAdapter : BaseAdapter() {
    // 聊天消息
    private val dataList = mutableListOf<LiveMessage>()
    // 礼物消息
    private val giftDataList = mutableListOf<LiveGiftMessage>()
    // 最大消息数量
    private val maxMessageCount = 100


    fun clear() {
        val oldSize = itemCount
        dataList.clear()
        giftDataList.clear()
        // The old size is read before clearing because itemCount comes from dataList.
        notifyItemRangeRemoved(0, oldSize)
    }


    fun add(data: LiveMessage) {

        // Set-admin and cancel-admin messages are kept only for the anchor or for the member they
        // target.
        if ((data is LiveSetAdminMessage || data is LiveCancelAdminMessage) && !LiveController.isAnchor() && data.target?.memberId != Util.self().id) {
            return
        }

        if (data is LiveGiftMessage) {
            // The newest gift entry with the same lastMsgId is compared with the incoming one. If
            // its total is at least as large, the incoming update is stale and ignored; for
            // example, a stored 5 against an incoming 3 returns here.
            val previousGiftMsg = giftDataList.findLast { it.giftListBean.lastMsgId == data.giftListBean.lastMsgId }
            previousGiftMsg?.apply {
                if (giftListBean.totalGiftAmount >= data.giftListBean.totalGiftAmount) {
                    return
                } else {
                    // A larger total replaces the old entry. Its row is removed from both lists,
                    // and the new message is then appended at the end.
                    val pos = dataList.indexOf(previousGiftMsg)
                    if (pos >= 0) {
                        dataList.remove(previousGiftMsg)
                        giftDataList.remove(previousGiftMsg)
                        notifyItemRemoved(pos)
                    }
                }
            }
            giftDataList.add(data)
        }

        dataList.add(data)


        notifyItemInserted(dataList.size - 1)

        // One append adds at most one row, so removing one oldest row keeps the cap. For example,
        // the 101st message is inserted at position 100, then row 0 is removed.
        if (dataList.size > maxMessageCount) {
            val oldestMessage = dataList[0]
            dataList.remove(oldestMessage)
            if (oldestMessage is LiveGiftMessage) {
                giftDataList.remove(oldestMessage)
            }
            notifyItemRemoved(0)
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveChatViewHolder(parent, callback = callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveChatViewHolder) {
            holder.bind(dataList[position])
        }
    }
}
