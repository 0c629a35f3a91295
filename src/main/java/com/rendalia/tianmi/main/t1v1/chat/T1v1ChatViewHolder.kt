/*
 * Binds one 1v1 chat message into a recycler row and styles its text view in one of two ways. bind
 * tags the row with the message, sets the formatted text, then chooses either a remote nine-patch
 * bubble with no padding or side margins, or a local drawable background with 6dp by 2dp padding
 * and 6dp side margins.
 */
package com.rendalia.tianmi.main.t1v1.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ItemT1v1ChatMessageBinding
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1TextMessage
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util

class T1v1ChatViewHolder(parent: ViewGroup, private val binding: ItemT1v1ChatMessageBinding = ItemT1v1ChatMessageBinding.inflate(
    LayoutInflater.from(parent.context), parent, false)
)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: T1v1Message) {
        itemView.tag = data
        val context = binding.text.context
        val charSequence = data.getFormattedContent(context, binding.text)
        // The text is replaced only when formatting returns non-null; otherwise the view keeps
        // whatever text it already held.
        if (charSequence != null) {
            binding.text.text = charSequence
        }

        // Both branches reset padding, margins and background, because a reused holder may have
        // been styled the other way. Only text messages with a non-empty bubbleUrl9 take the
        // nine-patch path.
        if (data is T1v1TextMessage && data.bubbleUrl9.isNotEmpty()) {
            binding.text.setPadding(Util.dpToPx(0), Util.dpToPx(0), Util.dpToPx(0), Util.dpToPx(0))
            // The cast assumes the text view sits inside a RelativeLayout. Top and bottom margins
            // are kept and only the left and right are changed.
            binding.text.layoutParams.let { param ->
                val layoutParams = param as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin)
                binding.text.layoutParams = layoutParams
            }
            NinePatchImageLoader.displayNinePatchBackground(data.bubbleUrl9, binding.text)
        } else {
            binding.text.setPadding(Util.dpToPx(6), Util.dpToPx(2), Util.dpToPx(6), Util.dpToPx(2))
            binding.text.layoutParams.let { param ->
                val layoutParams = param as RelativeLayout.LayoutParams
                layoutParams.setMargins(Util.dpToPx(6), layoutParams.topMargin, Util.dpToPx(6), layoutParams.bottomMargin)
                binding.text.layoutParams = layoutParams
            }
            binding.text.setBackgroundResource(R.drawable.shape_live_chat_text_bg)
        }
    }
}
