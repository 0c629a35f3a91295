package com.rendalia.tianmi.widgets.runing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.databinding.RewardBannerItemBinding

class RewardBannerListViewHolder(
    parent: ViewGroup,
    private val viewBing: RewardBannerItemBinding = RewardBannerItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    ) : RecyclerView.ViewHolder(viewBing.root){

    fun bind(data: GiftBannerMessage) {
        // The message formats its own text and takes the target TextView, so the content can
        // depend on that view's context and size.
        val rightFormattedContent = data.message.getRightFormattedContent(viewBing.root.context, viewBing.itemContent)
        viewBing.itemContent.text = rightFormattedContent
    }

}
