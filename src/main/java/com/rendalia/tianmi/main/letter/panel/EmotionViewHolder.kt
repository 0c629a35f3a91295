/*
 * Holds one emoji item from ItemEmotionBinding and shows the bitmap that EmotionHelperData returns
 * for the bound bean. A normal click sends the tagged bean to the callback.
 */
package com.rendalia.tianmi.main.letter.panel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.EmotionBean
import com.rendalia.tianmi.databinding.ItemEmotionBinding

class EmotionViewHolder(
    parent: ViewGroup,
    callback: (EmotionBean) -> Unit,
    private val binding: ItemEmotionBinding = ItemEmotionBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The bean is read from the tag at click time, so after recycling the click reports the
        // item currently bound.
        itemView.setOnClickListener {
            (itemView.tag as? EmotionBean)?.let(callback)
        }
    }


    fun bind(emojiBean: EmotionBean) {
        itemView.tag = emojiBean
        EmotionHelperData.resultCacheBitmap(emojiBean)
            .also {
                binding.ivemotion.setImageBitmap(it)
            }
    }

}
