/*
 * Paged adapter that shows gold record cells with WalletDetailIntViewHolder and leaves every other
 * view type to BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.wallet.goldrecord

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.main.wallet.ItemType
import com.rendalia.tianmi.main.wallet.WalletDetailIntViewHolder

class GoldRecordAdapter : BasePagedListAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        // A cell is bound here only when the holder is that row type and the cell's extra is a
        // WalletDetailRecordBean; holders from the base class are not bound here.
        if (holder is WalletDetailIntViewHolder && model != null) {
            val data = model.extra as? WalletDetailRecordBean
            if (data != null) {
                holder.bind(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ItemType.goldPeaRecord) {
            return WalletDetailIntViewHolder(parent)
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
