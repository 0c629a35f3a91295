/*
 * Binds the visitor list. The data source picks one of two row types by the user's gender, and the
 * adapter maps each type to its holder and binds the cell's MineVisitorInfo. Other types, and
 * cells without that info, fall back to BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.bean.personal.MineVisitorInfo

class MineVisitorAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both holders get the adapter's callback.
            MineVisitorDataSource.itemTypeBoySeeGirl -> MineVisitorBoySeeGirlViewHolder(parent, callback)
            MineVisitorDataSource.itemTypeGirlSeeBoy -> MineVisitorGirlSeeBoyViewHolder(parent, callback)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null for unloaded cells or for extras of another type.
        val item = getItem(position)?.extra as? MineVisitorInfo
        when {
            holder is MineVisitorBoySeeGirlViewHolder && item != null -> holder.bind(item)
            holder is MineVisitorGirlSeeBoyViewHolder && item != null -> holder.bind(item)
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
