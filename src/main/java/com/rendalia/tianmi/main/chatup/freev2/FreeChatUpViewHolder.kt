/*
 * Holds one free chat-up grid item, inflating its own binding unless one is passed in.
 */
package com.rendalia.tianmi.main.chatup.freev2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.ItemFreeChatUpBinding
import com.rendalia.tianmi.main.home.widgets.MakeNewTopView

class FreeChatUpViewHolder(
    parent: ViewGroup,
    private val binding: ItemFreeChatUpBinding = ItemFreeChatUpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Overrides the inflated width once at construction, so every item takes
        // MakeNewTopView.itemWidth.
        binding.root.updateLayoutParams {
            width = MakeNewTopView.itemWidth
        }
    }

}
