/*
 * Binds one label row, showing its name, a text colour and a state marker that depend on the
 * selected flag, and reports row clicks through the callback with the bound item.
 */
package com.rendalia.tianmi.main.personal.edit.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.databinding.ItemUserEditTagListBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class UserEditLabelViewHolder(
    parent: ViewGroup,
    callback: (String, Any?) -> Unit,
    private val binding: ItemUserEditTagListBinding =
            ItemUserEditTagListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The tag is read when the click happens, so the callback gets the item from the latest
        // bind, or null if the row was never bound.
        itemView.setOnClickCallback { callback("adapter_item_clicked", it.tag) }
    }

    fun bind(item: UserLabelInfo) {
        itemView.tag = item
        binding.itemText.text = item.labelName
        binding.itemText.setTextColor(Util.getColor(if (item.selected) { "#4A4F59" } else { "#AAAFBB" }))
        binding.itemState.visibility = if (item.selected) View.VISIBLE else View.GONE
    }

}
