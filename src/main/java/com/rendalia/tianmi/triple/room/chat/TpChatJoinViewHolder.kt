/*
 * Renders a compact row with a small round avatar and one laid-out line of formatted text, used
 * for user-enter messages. bind() stores the message in the row's tag, and the click handler set
 * up once in init reads it back. This way a tap always acts on the message currently bound to the
 * recycled row. A tap opens a gift dialog when the sender is linking, and the sender's user card
 * otherwise.
 */
package com.rendalia.tianmi.triple.room.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.databinding.ItemTpJoinMessageBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftToSingleDialog
import com.rendalia.tianmi.triple.room.dialogs.TpRoomUserCardDialog

class TpChatJoinViewHolder(
        private val parent: ViewGroup,
        private val callback: (String, Any?) -> Unit,
        private val binding: ItemTpJoinMessageBinding = ItemTpJoinMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The text is capped at the screen width minus 120dp.
        binding.textC.maxWidth = Util.screenWidth - Util.dpToPx(120)
        itemView.setOnClickCallback {
            // The tag is null until bind runs. A dialog opens only when the message has a sender
            // member id and a roomId that parses as an Int; otherwise the tap does nothing.
            val msg = itemView.tag as LiveMessage?
            msg?.sender?.memberId?.let { memberId ->
                (itemView.tag as LiveMessage?)?.roomId?.toIntOrNull()?.let { roomId ->
                    if (TpCenter.isMemberLinking(memberId)) {
                        // Both dialogs are shown through the fragment manager of the top activity
                        // returned by Activities.
                        TpRoomGiftToSingleDialog.newInstance(roomId, memberId).show(Activities.get().top?.supportFragmentManager)
                    } else {
                        TpRoomUserCardDialog.newInstance(roomId, memberId)
                                .show(Activities.get().top?.supportFragmentManager)
                    }
                }
            }
        }
    }

    fun bind(data: LiveMessage) {
        // The tag is set first so the click handler sees this message after the row is recycled.
        itemView.tag = data
        data.getFormattedContent(binding.textC.context, binding.textC)?.let {
            // The text is laid out for the parent's width minus the left and right padding of both
            // the parent and the text view.
            binding.textC.text = TextUtil.layoutText(it, binding.textC.paint,
                        parent.width - binding.textC.paddingLeft
                        - binding.textC.paddingRight
                        - parent.paddingLeft
                        - parent.paddingRight)
        }
        Util.log("TpChatJoinViewHolder data.sender?.avatar ${data.sender?.avatar}")
        // The avatar loads at 18dp with a circular crop.
        binding.avatar.loadThumbnails(data.sender?.avatar, Util.dpToPx(18), transformation = ViewUtil.transformCropCircle)
    }
}
