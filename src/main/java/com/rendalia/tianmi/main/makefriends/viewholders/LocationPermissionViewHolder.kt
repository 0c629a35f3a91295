/*
 * Recycler row for the location permission item, inflated from the parent's context without
 * attaching to it; its init registers a click callback on the request view inside ViewUtil's
 * extension scope.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.ItemLocationPermissionBinding
import com.rendalia.tianmi.tools.ViewUtil

class LocationPermissionViewHolder(
    parent: ViewGroup,
    private val binding: ItemLocationPermissionBinding = ItemLocationPermissionBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(ViewUtil) {
            binding.request.setOnClickCallback { }
        }
    }
}
