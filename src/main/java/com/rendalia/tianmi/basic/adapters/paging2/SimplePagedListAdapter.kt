/*
 * Builds plain data rows with the provider and hooks each one to the adapter's callback; other
 * view types, or all rows when no provider is given, fall to BasePagedListAdapter.
 */
package com.rendalia.tianmi.basic.adapters.paging2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * BasePagedListAdapter that builds the plain data rows (BaseItemType.simpleItem, see
 * XPageKeyedDataSource.asList) with provider.
 */
open class SimplePagedListAdapter(private val provider: PagedViewHolderProvider? = null) : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BaseItemType.simpleItem && provider != null) {
            // Each new holder is attached to callback here, before RecyclerView binds it.
            return provider.provide(parent).apply { attach(this@SimplePagedListAdapter.callback) }
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
