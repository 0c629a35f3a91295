package com.rendalia.tianmi.main.home.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.SearchInfo

/**
 * Users found by a search; a tap on a row is reported as "adapter_item_clicked".
 */
class SearchAdapter : BasePagedListAdapter() {

    companion object {
        val itemTypeSearch = Paging2.itemTypeProvider++
    }

    private val rowCallback: (String, Any) -> Unit = { _, data -> callback("adapter_item_clicked", data) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemTypeSearch) {
            return SearchViewHolder(parent, rowCallback)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)?.extra as? SearchInfo
        if (holder is SearchViewHolder && item != null) {
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
