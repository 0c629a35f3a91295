/*
 * Holds one emoji item from NewEmojiItemBinding. bind stores the bean in the item's tag and shows
 * the bitmap returned by EmotionHelperData for it. Lifting the finger sends the tagged bean to the
 * callback.
 */
package com.rendalia.tianmi.main.letter.panel

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.EmotionBean
import com.rendalia.tianmi.databinding.NewEmojiItemBinding

class EmotionListViewHolder(
    parent: ViewGroup,
    callback: (EmotionBean) -> Unit,
    private val binding: NewEmojiItemBinding = NewEmojiItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Returns true for every event, so this view consumes the whole gesture. performClick is
        // still called on UP so click and accessibility handling see a click.
        itemView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // Only UP counts as a tap, so a gesture stolen by a scrolling parent does not
                // send the item.
                MotionEvent.ACTION_UP -> {
                    (itemView.tag as? EmotionBean)?.let(callback)
                    v.performClick()
                }
            }
            true
        }
    }


    fun bind(emojiBean: EmotionBean) {
        // The touch listener reads the bean from the tag, so a recycled holder always reports the
        // item it currently shows.
        itemView.tag = emojiBean
        EmotionHelperData.resultCacheBitmap(emojiBean)
            .also {
                binding.ivemotion.setImageBitmap(it)
            }
    }

}
