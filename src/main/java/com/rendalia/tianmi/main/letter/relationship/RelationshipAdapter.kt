/*
 * Keeps its own copy of the levels and redraws the whole list on every set. Each row is a
 * RelationshipViewHolder bound to the level at its position.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.conversation.IntimacyLevel

/**
 * The intimacy levels of a relationship (Lv and its title), one row each.
 */
class RelationshipAdapter : BaseAdapter() {

    private val data = mutableListOf<IntimacyLevel>()

    /**
     * A null list clears the rows. The given list is copied, so later changes to it do not reach
     * the adapter until set is called again.
     */
    fun set(list: List<@JvmSuppressWildcards IntimacyLevel>?) {
        data.clear()
        data.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RelationshipViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RelationshipViewHolder) {
            holder.bind(data[position])
        }
    }

    override fun getItemCount() = data.size
}
