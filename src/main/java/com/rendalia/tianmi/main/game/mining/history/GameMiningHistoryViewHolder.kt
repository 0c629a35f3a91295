/*
 * Binds one GameMiningHistoryInfo into a row that shows the award thumbnail, the award name and a
 * flag. Provider lets the paged adapter create these holders.
 */
package com.rendalia.tianmi.main.game.mining.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.GameMiningHistoryInfo
import com.rendalia.tianmi.databinding.ItemGameMiningHistoryBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class GameMiningHistoryViewHolder(
    parent: ViewGroup,
    private val binding: ItemGameMiningHistoryBinding = ItemGameMiningHistoryBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : PagedListViewHolder(binding.root) {

    override fun bind(data: Any?) {
        // The cast throws for null or any other type, so the adapter must only hold
        // GameMiningHistoryInfo items.
        data as GameMiningHistoryInfo

        ViewUtil.loadThumbnails(binding.image, data.awardImg, Util.dpToPx(24))
        binding.text.text = data.awardName
        // Both branches set visibility, so a recycled row never keeps a stale flag; it shows only
        // when appIndex is 0.
        binding.firstFlag.visibility = if (data.appIndex == 0) View.VISIBLE else View.GONE

    }

    /**
     * The adapter calls this for each new row, inflating without attaching to the parent.
     */
    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup): GameMiningHistoryViewHolder {
            return GameMiningHistoryViewHolder(parent)
        }
    }

}
