/*
 * Lists intimacy levels in a RecyclerView. set replaces the whole list and redraws every row, and
 * onBindViewHolder passes each level together with intimacyLevel, the user's current level, to the
 * view holder.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.conversation.IntimacyLevel

class RelationshipV2Adapter : BaseAdapter() {

    private val data = mutableListOf<IntimacyLevel>()

    /**
     * Changing this does not redraw rows by itself; it takes effect on the next bind.
     */
    var intimacyLevel: Int = 0

    fun set(it: List<@JvmSuppressWildcards IntimacyLevel>) {
        this.data.clear()
        this.data.addAll(it)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RelationshipV2ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RelationshipV2ViewHolder) {
            holder.bind(data[position], intimacyLevel)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
