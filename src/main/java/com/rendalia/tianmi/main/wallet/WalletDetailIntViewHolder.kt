/*
 * Binds one wallet record into a shared list row and shows its amount with a sign picked from the
 * record's type: "+" for type 0 and "-" for any other value.
 */
package com.rendalia.tianmi.main.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.databinding.DetailsListItemBinding
import com.rendalia.tianmi.tools.TimeDateUtil

class WalletDetailIntViewHolder(
    parent: ViewGroup,
    private val binding: DetailsListItemBinding = DetailsListItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: WalletDetailRecordBean) {
        // Stores the bound record on the row view so code holding only the view can read the
        // record back.
        itemView.setTag(item)
        binding.title.text = item.content
        binding.date.text = TimeDateUtil.getDateFullStyle(item.createTime)
        // For example, type 0 with amount 50 shows "+50", and type 1 with amount 50 shows "-50".
        binding.value.text = (if (item.type == 0) "+" else "-").plus(item.amount)

    }
}
