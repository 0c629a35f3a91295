/*
 * Paged list adapter for charm records. It creates a string-value row for the charm-record view
 * type and passes every other view type to the base adapter.
 */
package com.rendalia.tianmi.main.wallet.charmrecord

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.main.wallet.ItemType
import com.rendalia.tianmi.main.wallet.WalletDetailStringViewHolder

class CharmRecordAdapter : BasePagedListAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a position that has not loaded yet, so the checks below skip
        // binding until data arrives.
        val item: Cell? = getItem(position)
        // Binding happens only when the holder is a string-value holder and the cell's extra is a
        // WalletDetailRecordBean. Any other combination leaves the row unbound here.
        if (holder is WalletDetailStringViewHolder && item != null) {
            (item.extra as? WalletDetailRecordBean)?.let {
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ItemType.charmRecord) {
            WalletDetailStringViewHolder(parent)
        } else super.onCreateViewHolder(parent, viewType)
}
