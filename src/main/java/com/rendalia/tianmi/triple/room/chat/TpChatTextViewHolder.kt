/*
 * Renders a chat row for messages that map to view type 1: an avatar, a title line, the body text
 * and a host badge. As in the join row, bind() stores the message in the itemView tag and the
 * click handlers set up in init read it back. A tap on the row is forwarded to the adapter's
 * callback. The avatar and the title get their own handlers, which open the gift dialog for a
 * linking sender or the user card otherwise.
 */
package com.rendalia.tianmi.triple.room.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.databinding.ItemTpChatMessageBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftToSingleDialog
import com.rendalia.tianmi.triple.room.dialogs.TpRoomUserCardDialog

// 用户的消息，点击弹user card
class TpChatTextViewHolder(
        private val parent: ViewGroup,
        private val callback: (String, Any?) -> Unit,
        private val binding: ItemTpChatMessageBinding = ItemTpChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The title and body share the same cap of screen width minus 148dp.
        binding.textA.maxWidth = Util.screenWidth - Util.dpToPx(148)
        binding.textB.maxWidth = Util.screenWidth - Util.dpToPx(148)
        itemView.setOnClickCallback {
            // Sends the bound message, or null before any bind, under the key
            // adapter_item_clicked.
            callback("adapter_item_clicked", itemView.tag)
        }
        // The avatar and the title get handlers of their own, separate from the row click above.
        arrayOf<View>(binding.avatar, binding.textA).forEach {
            it.setOnClickCallback {
                // This needs both a sender member id and a roomId that parses as an Int; without
                // either, nothing happens.
                val msg = itemView.tag as LiveMessage?
                msg?.sender?.memberId?.let { memberId ->
                    (itemView.tag as LiveMessage?)?.roomId?.toIntOrNull()?.let { roomId ->
                        if (TpCenter.isMemberLinking(memberId)) {
                            TpRoomGiftToSingleDialog.newInstance(roomId, memberId).show(Activities.get().top?.supportFragmentManager)
                        } else {
                            TpRoomUserCardDialog.newInstance(roomId, memberId)
                                    .show(Activities.get().top?.supportFragmentManager)
                        }
                    }
                }
            }
        }
    }

    fun bind(data: LiveMessage) {
        // The tag is set first so every handler from init sees the current message on a recycled
        // row.
        itemView.tag = data
        // The title and the body come from two different formatters of the same message.
        data.getTitleFormattedContent(binding.textA.context, binding.textA)?.let {
            binding.textA.text = it
        }

        data.getFormattedContent(binding.textB.context, binding.textB)?.let {
            binding.textB.text = it
        }

        // The avatar loads at 22dp with a circular crop, slightly larger than in the join row.
        binding.avatar.loadThumbnails(data.sender?.avatar, Util.dpToPx(22), transformation = ViewUtil.transformCropCircle)

        // A roomRole of 1 shows the host badge. Both branches set visibility, so a recycled row
        // never keeps an old badge.
        binding.isHost.visibility = if (data.sender?.roomRole == 1) View.VISIBLE else View.GONE
    }
}
