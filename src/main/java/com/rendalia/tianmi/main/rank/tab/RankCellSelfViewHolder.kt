/*
 * Binds the signed-in user's own ranking row: bind stores the item on itemView's tag and fills in
 * the nickname, the rank or a failure text, the count and a 36dp circular avatar. The click
 * handler set up in init then forwards "onClick" to the supplied callback.
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.rank.RankListInfo
import com.rendalia.tianmi.databinding.CellRankCellSelfBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class RankCellSelfViewHolder(parent: ViewGroup, callback: (String, Any) -> Unit, private val binding: CellRankCellSelfBinding = CellRankCellSelfBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickCallback {
            callback("onClick", it.tag)
        }
    }

    fun bind(item: RankListInfo, position: Int) {
        // The tag is set before any view is filled, so a click reports whichever item was most
        // recently bound to this recycled holder.
        itemView.tag = item

        listOf(binding.userInfo, binding.avatar,  binding.nickname, binding.desc1).forEach {
            // All four views share one test on the current user's gender, so they show or hide
            // together whatever the bound item holds.
            it.isVisible = Util.self().gender == 2
        }

        binding.nickname.text = item.nickName
        binding.desc1.text = if (item.isSelfInRankingList) {
            "${item.ranking}"
        } else {
            Util.getString(R.string.rank_failure)
        }

        binding.count.text = Util.getString(R.string._rank_count).format(item.totalCount.toString())

        binding.avatar.loadThumbnails(item.profilePicture, Util.dpToPx(36), transform = ViewUtil.transformCropCircle)
    }
}
