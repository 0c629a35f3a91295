/*
 * Paged adapter for a member's own moments list. It creates MineDynamicViewHolder for its single
 * dynamic item type and leaves every other type to the base adapter. Row events go straight to the
 * base adapter's listener.
 */
package com.rendalia.tianmi.main.dynamic.me

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.circle.DynamicItemBean

class MineDynamicAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Taken from the shared counter, so the value differs from the square's item types.
         */
        val itemTypeDynamic = Paging2.itemTypeProvider++
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemTypeDynamic) {
            return MineDynamicViewHolder(parent, callback)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row whose cell extra is not a DynamicItemBean, or whose holder is another type, falls
        // back to the base bind.
        val item = getItem(position)?.extra as? DynamicItemBean
        if (holder is MineDynamicViewHolder && item != null) {
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
