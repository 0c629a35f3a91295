/*
 * Recycler row that only holds the empty-top item layout, inflated from the parent's context with
 * attachToParent false because RecyclerView attaches its rows itself.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.ItemRefreshEmptyTopBinding

class RefreshEmptyTopViewHolder(
    parent: ViewGroup,
    private val binding: ItemRefreshEmptyTopBinding = ItemRefreshEmptyTopBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root)
