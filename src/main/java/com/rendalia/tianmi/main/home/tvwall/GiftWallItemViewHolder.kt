/*
 * Inflates a gift-wall row for a RecyclerView and shows one PaoDaoInfo as rich text.
 */
package com.rendalia.tianmi.main.home.tvwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.GiftwallItemViewholderBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util

class GiftWallItemViewHolder(
    val viewGroup: ViewGroup,
    val viewBinding: GiftwallItemViewholderBinding = GiftwallItemViewholderBinding.inflate(
        LayoutInflater.from(viewGroup.context), viewGroup, false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(data: PaoDaoInfo) {
        // Stores the entry as the row's tag, so it can be read back from itemView.tag.
        itemView.setTag(data)
        // Uses the same color and 32 dp size as the home panel rows.
        viewBinding.itemText.setText(
            TextUtil.richText(
                data,
                viewBinding.itemText,
                "#323333",
                Util.dpToPx(32),
                true
            )
        )
    }

}
