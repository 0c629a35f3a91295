/*
 * Inflates and binds the trailing "add" cell of the photo grid; a click is logged through Tracker
 * and then reported to the adapter's callback as ITEM_ADD_CLICK, with the item view's tag as the
 * payload.
 */
package com.rendalia.tianmi.main.dynamic.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.databinding.ItemDynamicAddBinding

class NewDynamicAddViewHolder(
    parent: ViewGroup,
    private val callback: (String, Any?) -> Unit,
    private val binding: ItemDynamicAddBinding = ItemDynamicAddBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // Setting the listener on each bind replaces any earlier one, so a recycled holder never
        // keeps two listeners.
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            callback(NewDynamicPhotoAdapter.ITEM_ADD_CLICK, itemView.tag)
        }
    }
}
