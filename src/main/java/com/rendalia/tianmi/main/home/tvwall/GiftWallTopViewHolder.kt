/*
 * Binds one pinned gift-wall entry into a row whose single text view shows the entry as white rich
 * text sized by a 32dp value.
 */
package com.rendalia.tianmi.main.home.tvwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.ViewGiftwallHomeItemBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util

/**
 * A row of the top (pinned) gifts of the gift wall, drawn as rich text like the wall rows but in
 * white on the top banner.
 */
class GiftWallTopViewHolder(
    parent: ViewGroup,
    private val binding: ViewGiftwallHomeItemBinding = ViewGiftwallHomeItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PaoDaoInfo) {
        // The bound entry rides on the row view as its tag, so code that holds only the view can
        // get the entry back.
        itemView.tag = data
        binding.text.text = TextUtil.richText(data, binding.text, "#FFFFFF", Util.dpToPx(32), true)
    }
}
