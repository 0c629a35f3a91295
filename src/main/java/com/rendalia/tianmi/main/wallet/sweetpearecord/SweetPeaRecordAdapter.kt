/*
 * Binds paged wallet detail rows to WalletDetailIntViewHolder. The ItemType.sweetPeaRecord view
 * type creates that holder, and every other view type goes to the base adapter. A row is bound
 * only when its item exists and its extra is a WalletDetailRecordBean; otherwise the holder is
 * left untouched.
 */
package com.rendalia.tianmi.main.wallet.sweetpearecord

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.main.wallet.ItemType
import com.rendalia.tianmi.main.wallet.WalletDetailIntViewHolder

class SweetPeaRecordAdapter : BasePagedListAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Null items, such as paging placeholders, are skipped.
        if(holder is WalletDetailIntViewHolder && item != null){
            val bean = item.extra as? WalletDetailRecordBean
            if(bean != null){
                holder.bind(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == ItemType.sweetPeaRecord){
            return WalletDetailIntViewHolder(parent)
        }

        return super.onCreateViewHolder(parent, viewType)
    }
}
