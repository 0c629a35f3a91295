/*
 * Binds one SelfMiningPlayHistoryInfo into a two-line row showing the award message and a
 * formatted time. Provider lets the paged adapter create these holders.
 */
package com.rendalia.tianmi.main.game.mining.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.SelfMiningPlayHistoryInfo
import com.rendalia.tianmi.databinding.ItemSelfGameMiningHistoryBinding
import com.rendalia.tianmi.tools.TimeDateUtil

class SelfGameMiningHistoryViewHolder(
    parent: ViewGroup,
    private val binding: ItemSelfGameMiningHistoryBinding = ItemSelfGameMiningHistoryBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : PagedListViewHolder(binding.root) {

    override fun bind(data: Any?) {
        // The cast throws for null or any other type.
        data as SelfMiningPlayHistoryInfo

        binding.text1.text = data.awardMsg
        // The pattern gives a 24-hour date and time down to the second.
        binding.text2.text = TimeDateUtil.timeDesc(data.time, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * The adapter calls this to inflate each new row.
     */
    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup): SelfGameMiningHistoryViewHolder {
            return SelfGameMiningHistoryViewHolder(parent)
        }
    }

}
