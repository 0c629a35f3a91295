package com.rendalia.tianmi.widgets.runing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.databinding.RewardBannerItemBinding

/**
 * Holds one banner row, inflated without attaching to the parent, because RecyclerView attaches
 * item views itself.
 */
class RewardBannerListViewHolder(
    parent: ViewGroup,
    private val viewBinding: RewardBannerItemBinding = RewardBannerItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    ) : RecyclerView.ViewHolder(viewBinding.root){

    fun bind(data: GiftBannerMessage) {
        // The message formats its own text, given the context and the target TextView.
        val rightFormattedContent = data.message.getRightFormattedContent(viewBinding.root.context, viewBinding.itemContent)
        viewBinding.itemContent.text = rightFormattedContent
    }

}
