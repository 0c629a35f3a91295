/*
 * Wraps the empty rank cell layout in a RecyclerView view holder; the layout is inflated against
 * the parent for its layout params but not attached, since RecyclerView attaches it.
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.CellRankCellEmptyBinding

class RankCellEmptyViewHolder(parent: ViewGroup, callback: (String, Any)->Unit, private val binding: CellRankCellEmptyBinding = CellRankCellEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

}
