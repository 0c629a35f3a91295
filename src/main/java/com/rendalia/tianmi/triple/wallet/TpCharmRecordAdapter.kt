/*
 * Binds paged cells to wallet detail view holders. onCreateViewHolder picks a holder by item type,
 * and onBindViewHolder passes it the cell's WalletDetailRecordBean extra.
 */
package com.rendalia.tianmi.triple.wallet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.main.wallet.WalletDetailIntViewHolder
import com.rendalia.tianmi.main.wallet.WalletDetailStringViewHolder
import com.rendalia.tianmi.triple.ItemType

class TpCharmRecordAdapter : BasePagedListAdapter() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = getItem(position)
        if (holder is WalletDetailIntViewHolder) {
            // Cells whose extra is missing or is not a record bean are left unbound.
            cell?.extra?.let { it as? WalletDetailRecordBean }?.let { holder.bind(it) }
        }else if(holder is WalletDetailStringViewHolder){
            cell?.extra?.let { it as? WalletDetailRecordBean}?.run{holder.bind(this)}
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // starLightItem, the type that the view model gives record cells, uses the string holder.
        return if (viewType == ItemType.starLightItem) {
            WalletDetailStringViewHolder(parent)
        }  else if (viewType == ItemType.yellowDiamondsItem) {
            WalletDetailIntViewHolder(parent)
        }else {
            // Any other view type falls back to the base adapter's holder.
            super.onCreateViewHolder(parent, viewType)
        }
    }


}
