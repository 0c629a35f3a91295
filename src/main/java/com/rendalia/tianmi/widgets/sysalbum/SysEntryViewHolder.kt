/*
 * Binds one SysEntry to a cell: the cover image loaded from its file path, plus a checkbox icon
 * and a shadow overlay that reflect the selected flag. Clicks on the item or on the checkbox
 * report itemClicked or itemCheck to the adapter's callback, together with the entry that was last
 * bound.
 */
package com.rendalia.tianmi.widgets.sysalbum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.CellEntryBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class SysEntryViewHolder(
    parent: ViewGroup,
    callback: (event: String, value: Any?) -> Unit,
    val binding: CellEntryBinding = CellEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
): RecyclerView.ViewHolder(binding.root) {

    init {
        binding.item.setOnClickCallback {
            // itemView.tag holds the SysEntry set in bind, or null before the first bind.
            callback.invoke("itemClicked", itemView.tag)
        }
        binding.checkbox.setOnClickListener {
            callback.invoke("itemCheck", itemView.tag)
        }
    }

    fun bind(item: SysEntry) {
        itemView.tag = item
        Glide.with(binding.cover).load(item.filePath).thumbnail(0.25f).apply(RequestOptions().placeholder(binding.cover.drawable)).into(binding.cover)
        binding.cover.load(item.filePath)
        binding.checkbox.visibility = View.VISIBLE
        // The checkbox tag mirrors the selected flag as a Boolean.
        binding.checkbox.tag = item.selected
        binding.checkbox.setImageResource(if (item.selected) R.mipmap.check_selected else R.mipmap.check_normal)
        binding.checkboxShadow.visibility = if (item.selected) View.VISIBLE else View.GONE
    }

}
