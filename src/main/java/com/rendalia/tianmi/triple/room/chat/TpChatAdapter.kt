/*
 * Keeps an ordered, capped list of live room chat messages for a RecyclerView and maps each one to
 * one of three row holders. Every incoming message goes through add(). That method drops types it
 * does not show, collapses updates of the same gift combo into a single row, and trims the oldest
 * row once the cap is passed. giftDataList holds the same gift objects that are in dataList, so
 * any removal has to happen in both lists to keep combo lookups matching rows that are on screen.
 */
package com.rendalia.tianmi.triple.room.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.message.LiveApplyMicMessage
import com.rendalia.tianmi.main.live.message.LiveBanSpeakMessage
import com.rendalia.tianmi.main.live.message.LiveCancelAdminMessage
import com.rendalia.tianmi.main.live.message.LiveGiftMessage
import com.rendalia.tianmi.main.live.message.LiveKickMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveSetAdminMessage
import com.rendalia.tianmi.main.live.message.LiveTextMessage
import com.rendalia.tianmi.main.live.message.LiveTipMessage
import com.rendalia.tianmi.main.live.message.LiveUserEnterMessage
import com.rendalia.tianmi.tools.Util

class TpChatAdapter : BaseAdapter() {

    private val dataList = mutableListOf<LiveMessage>()

    // 已显示的礼物消息，用于按 lastMsgId 替换同一连击的旧消息
    private val giftDataList = mutableListOf<LiveGiftMessage>()

    /**
     * Rows past this cap are trimmed one at a time from the top in add(). For example, the 101st
     * message is inserted first, then row 0 is removed, which leaves 100 rows.
     */
    private val maxMessageCount = 100

    fun clear() {
        // The count is read before clearing because itemCount reads dataList.size, which would
        // already be zero afterwards.
        val count = itemCount
        dataList.clear()
        giftDataList.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun add(data: LiveMessage) {
        // Only these seven message types become rows. Any other message returns here without
        // changing the list or notifying the view.
        if (data !is LiveTextMessage
                && data !is LiveUserEnterMessage
                && data !is LiveGiftMessage
                && data !is LiveTipMessage
                && data !is LiveBanSpeakMessage
                && data !is LiveKickMessage
                && data !is LiveApplyMicMessage) {
            return
        }

        if ((data is LiveSetAdminMessage || data is LiveCancelAdminMessage)
                && !LiveController.isAnchor()
                && data.target?.memberId != Util.self().id) {
            return
        }


        if (data is LiveGiftMessage) {
            // Gifts with the same lastMsgId count as one combo. The last matching shown gift is
            // the one compared against.
            val preLiveGiftMessage = giftDataList.lastOrNull { it.giftListBean.lastMsgId == data.giftListBean.lastMsgId }
            if (preLiveGiftMessage != null) {
                // A combo update replaces the shown row only when its total grows. With a shown
                // total of 5, an incoming total of 8 replaces it, while an incoming 5 or 3 is
                // dropped.
                if (preLiveGiftMessage.giftListBean.totalGiftAmount >= data.giftListBean.totalGiftAmount) {
                    return
                }
                // The old row is removed at its own position and the new message is appended
                // below, so a growing combo moves to the bottom of the list.
                val pos = dataList.indexOf(preLiveGiftMessage)
                if (pos >= 0) {
                    dataList.remove(preLiveGiftMessage)
                    giftDataList.remove(preLiveGiftMessage)
                    notifyItemRemoved(pos)
                }
            }
            giftDataList.add(data)
        }

        dataList.add(data)
        notifyItemInserted(dataList.size -1)

        if (dataList.size > maxMessageCount) {
            val oldest = dataList[0]
            dataList.remove(oldest)
            // An evicted gift also leaves giftDataList, so later combo lookups cannot match a row
            // that is no longer shown.
            if (oldest is LiveGiftMessage) {
                giftDataList.remove(oldest)
            }
            notifyItemRemoved(0)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> TpChatJoinViewHolder(parent, callback)
            3 -> TpChatTipViewHolder(parent, callback)
            else -> TpChatTextViewHolder(parent, callback)
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder. 3 covers kick, tip, ban, mic apply
     * and gift messages and goes to the tip holder. 2 covers user enter and goes to the join
     * holder. Everything else is 1 and goes to the text holder.
     */
    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        return when (data) {
            is LiveKickMessage, is LiveTipMessage, is LiveBanSpeakMessage, is LiveApplyMicMessage, is LiveGiftMessage, -> {
                3
            }
            is LiveUserEnterMessage -> {
                2
            }
            else -> {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, picked earlier from the view type, decides which bind is called. All
        // three receive the same message object from dataList.
        when (holder) {
            is TpChatTextViewHolder -> {
                holder.bind(dataList[position])
            }
            is TpChatJoinViewHolder -> {
                holder.bind(dataList[position])
            }
            is TpChatTipViewHolder -> {
                holder.bind(dataList[position])
            }
        }
    }
}
