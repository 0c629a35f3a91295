/*
 * Binds one LiveMessage to a text row and stores the message in itemView's tag. A row click then
 * reports the bound message to callback, with "adapter_item_clicked" as the first argument.
 */
package com.rendalia.tianmi.main.live.widget.chat

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ItemLiveChatMessageBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.ViewUtil

class LiveChatViewHolder(
    private val parent: ViewGroup,
    private val callback: (String, Any?) -> Unit,
    private val binding: ItemLiveChatMessageBinding = ItemLiveChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {
    init {

        ViewUtil.setOnClickCallback(itemView) {
            callback("adapter_item_clicked", itemView.tag)
        }

        // Lets clickable spans in the formatted content respond to taps.
        binding.text.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(data: LiveMessage) {
        itemView.tag = data
        data.getFormattedContent(binding.text.context, binding.text)?.let {
            // Text is laid out to the width left after taking off both the text view's and the
            // parent's horizontal padding. Null formatted content leaves the text unchanged.
            binding.text.text = TextUtil.layoutText(it, binding.text.paint, parent.width - binding.text.paddingLeft - binding.text.paddingRight - parent.paddingLeft - parent.paddingRight)
        }
        binding.text.setBackgroundResource(R.drawable.shape_live_chat_text_bg)
    }
}
