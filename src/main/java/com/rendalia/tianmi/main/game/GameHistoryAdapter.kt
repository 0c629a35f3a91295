/*
 * Shows the rows of the game draw history in a paged list. Each history row is a cell of type
 * itemTypeHistory with a GameHistoryBean as its extra. Any other view type or cell goes to the
 * base adapter.
 */
package com.rendalia.tianmi.main.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.game.GameHistoryBean
import com.rendalia.tianmi.databinding.GameHistoryLootItemBinding
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class GameHistoryAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Takes the next value of the shared Paging2 counter when the companion is first used, so
         * this type does not clash with types taken by other adapters in the same way; the
         * post-increment returns the value before the increment.
         */
        val itemTypeHistory = com.rendalia.tianmi.basic.adapters.paging2.Paging2.itemTypeProvider++
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemTypeHistory) {
            return ViewHolder(GameHistoryLootItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null when the cell is missing or its extra is not a history bean; the base adapter then
        // binds the holder.
        val data = getItem(position)?.extra as? GameHistoryBean
        if (holder is ViewHolder && data != null) {
            holder.bind(data)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    class ViewHolder(private val binding: GameHistoryLootItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GameHistoryBean) {
            binding.title.text = data.titleName.orEmpty()
            // Formats the time with the year-month-day hour:minute pattern shown.
            binding.time.text = TimeDateUtil.timeDesc(data.time, "yyyy-MM-dd HH:mm")
            binding.prizeGiftIcon.load(data.giftIcon)
            // The count gets an "x" prefix; 3 shows as "x3".
            binding.GiftCount.text = "x${data.giftCount}"
        }
    }
}
