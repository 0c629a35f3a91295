/*
 * Binds one wallet record into the same row layout as the signed-amount holder, but fills the
 * value column with the record's free-text desc instead of a computed amount.
 */
package com.rendalia.tianmi.main.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.databinding.DetailsListItemBinding
import com.rendalia.tianmi.tools.TimeDateUtil

class WalletDetailStringViewHolder(
    parent: ViewGroup,
    private val binding: DetailsListItemBinding = DetailsListItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: WalletDetailRecordBean) {
        itemView.setTag(item)
        binding.title.text = item.content
        binding.date.text = TimeDateUtil.getDateFullStyle(item.createTime)
        // A null desc shows an empty field rather than the text "null", and a reused row never
        // keeps the previous record's value.
        binding.value.text = item.desc ?: ""
    }
}
