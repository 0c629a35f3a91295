/*
 * Renders paged wallet records. The propRecord view type gets a WalletDetailStringViewHolder, and
 * other types fall back to the base adapter; binding fills that holder from each item's extra.
 */
package com.rendalia.tianmi.main.wallet.proprecord

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.main.wallet.ItemType
import com.rendalia.tianmi.main.wallet.WalletDetailStringViewHolder

class PropRecordAdapter : BasePagedListAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is WalletDetailStringViewHolder && item != null) {
            // Null items and items whose extra is not a WalletDetailRecordBean are left unbound.
            val bean = item.extra as? WalletDetailRecordBean ?: return
            holder.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.propRecord) {
            WalletDetailStringViewHolder(parent)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }



}
