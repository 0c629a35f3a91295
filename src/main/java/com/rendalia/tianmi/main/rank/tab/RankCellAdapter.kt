/*
 * Shows a ranking as paged cells of four types, each with its own holder. Cells carry Ranked
 * wrappers, which onBindViewHolder unwraps into the item and its place. Every holder shares
 * rowCallback, which reduces a tapped row's data to a member id before reporting it.
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.rank.RankListInfo
import com.rendalia.tianmi.bean.rank.RankUserInfo

/**
 * A ranking: the first place large, the others in rows, the user's own place at the end (or an
 * empty row). A tap on a user is reported as "adapter_item_clicked" with the member id.
 */
class RankCellAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Four consecutive values from the shared counter, taken when the companion first loads.
         */
        val itemTypeTop = Paging2.itemTypeProvider++
        val itemTypeRow = Paging2.itemTypeProvider++
        val itemTypeSelf = Paging2.itemTypeProvider++
        val itemTypeEmpty = Paging2.itemTypeProvider++
    }

    /**
     * A row with its place in the list (0 is the first).
     */
    data class Ranked<T>(val item: T, val position: Int)

    /**
     * Turns whatever a holder reports into a member id. User info and list info give their
     * memberId, an Int is taken as the id itself, and anything else gives 0, which is still
     * reported.
     */
    private val rowCallback: (String, Any) -> Unit = { _, data ->
        val memberId = when (data) {
            is RankUserInfo -> data.memberId
            is RankListInfo -> data.memberId
            is Int -> data
            else -> 0
        }
        callback("adapter_item_clicked", memberId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemTypeTop -> RankCellTopViewHolder(parent, rowCallback)
            itemTypeRow -> RankCellViewHolder(parent, rowCallback)
            itemTypeSelf -> RankCellSelfViewHolder(parent, rowCallback)
            itemTypeEmpty -> RankCellEmptyViewHolder(parent, rowCallback)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val extra = getItem(position)?.extra
        // The casts are unchecked: generics are erased, so only Ranked itself is tested here, and
        // the item's type is checked only when it reaches bind. A cell whose extra is not a Ranked
        // binds nothing, and the empty row has nothing to bind.
        when (holder) {
            is RankCellTopViewHolder -> (extra as? Ranked<RankUserInfo>)?.let { holder.bind(it.item, it.position) }
            is RankCellViewHolder -> (extra as? Ranked<RankUserInfo>)?.let { holder.bind(it.item, it.position) }
            is RankCellSelfViewHolder -> (extra as? Ranked<RankListInfo>)?.let { holder.bind(it.item, it.position) }
            is RankCellEmptyViewHolder -> Unit
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
