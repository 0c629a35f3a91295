/*
 * Renders one tip-style chat message as a RecyclerView row, with its text capped at screen width
 * minus 120 dp, and reports clicks to the callback under "adapter_item_clicked".
 */
package com.rendalia.tianmi.triple.room.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.ItemTpTipMessageBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class TpChatTipViewHolder(
        private val parent: ViewGroup,
        private val callback: (String, Any?) -> Unit,
        private val binding: ItemTpTipMessageBinding = ItemTpTipMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.textC.maxWidth = Util.screenWidth - Util.dpToPx(120)
        // The tag is read at click time, so a recycled row sends whatever message bind stored
        // last.
        ViewUtil.setOnClickCallback(itemView) { callback("adapter_item_clicked", itemView.tag) }
    }

    fun bind(data: LiveMessage) {
        itemView.tag = data
        data.getFormattedContent(binding.textC.context, binding.textC)?.let { binding.textC.text = it }
    }
}
