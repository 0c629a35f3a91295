/*
 * Binds one hobby row and reports taps on it. bind stores the item in itemView.tag, and the
 * listener set up in init sends that tag to the callback with the adapter_item_clicked type, so a
 * tap reports whichever item was last bound.
 */
package com.rendalia.tianmi.main.personal.edit.hobby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.databinding.ItemUserEditTagListBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class UserEditTagViewHolder(
    parent: ViewGroup, callback: (String, Any) -> Unit,
    private val binding: ItemUserEditTagListBinding = ItemUserEditTagListBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickCallback {
            // Before any bind the tag is null and the tap is ignored.
            callback("adapter_item_clicked", itemView.tag ?: return@setOnClickCallback)
        }
    }

    fun bind(item: UserHobbyInfo) = binding.run {
        itemView.tag = item
        itemText.text = item.name
        // Selected rows use one text colour and show itemState; unselected rows use the other
        // colour and hide it.
        itemText.setTextColor(Util.getColor(if (item.selected) "#4A4F59" else "#AAAFBB"))
        itemState.visibility = if (item.selected) View.VISIBLE else View.GONE
    }
}
