/*
 * Renders one gift category as a row: a title with obtained and total counts, and a nested
 * four-column grid of that category's gifts. bind stores the item in itemView.tag. The "more"
 * button reads it back from there and opens GiftWallListActivity with the member id and the
 * category's type, name and counts. A click before any bind finds no item and does nothing.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.user.giftwall.GiftWallUserInfo
import com.rendalia.tianmi.databinding.ViewholderGiftwallDetailItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class GiftWallDetailViewHolder(
    parent: ViewGroup,
    private val otherMemberId: Int,
    private val viewBinding: ViewholderGiftwallDetailItemBinding =
        ViewholderGiftwallDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    : RecyclerView.ViewHolder(viewBinding.root) {
    private val adapter by lazy { GiftWallListItemAdapter() }

    init {
        viewBinding.recyclerView.layoutManager = GridLayoutManager(viewBinding.recyclerView.context, 4)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.giftMoreButton.setOnClickCallback {
            // The tag is the only link between the click and the current item, because holders are
            // reused across positions.
            val info = itemView.tag.takeIf { it is GiftWallUserInfo.GiftWallInfo } as? GiftWallUserInfo.GiftWallInfo ?: return@setOnClickCallback
            GiftWallListActivity.start(
                it.context,
                otherMemberId,
                info.giftType,
                info.giftTypeName,
                info.giftTypeTotalCount,
                info.giftTypeGetCount
            )
        }
    }

    fun bind(item: GiftWallUserInfo.GiftWallInfo) {
        itemView.tag = item
        viewBinding.giftNameType.text = Spanny()
            .append(item.giftTypeName).apply {
                // A complete category shows its whole count in white. Otherwise only the obtained
                // number is white and the brackets and total are grey. For example, 3 of 10 gives
                // a grey "（", a white "3" and a grey "/10）", while 10 of 10 is white throughout.
                if (item.giftTypeGetCount >= item.giftTypeTotalCount) {
                    append("（${item.giftTypeGetCount}/${item.giftTypeTotalCount}）", ForegroundColorSpan(0xFFFFFFFF.toInt()))
                } else {
                    append("（", ForegroundColorSpan(0xFF9E9E9E.toInt()))
                    append(item.giftTypeGetCount.toString(), ForegroundColorSpan(0xFFFFFFFF.toInt()))
                    append("/${item.giftTypeTotalCount}）", ForegroundColorSpan(0xFF9E9E9E.toInt()))
                }
            }
        adapter.set(item.giftList)
        // The nested adapter gets the member id on every bind, so a reused row always carries it.
        adapter.otherMemberId = otherMemberId
    }
}
