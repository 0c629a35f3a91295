package com.rendalia.tianmi.basic.adapters.paging2

import android.view.ViewGroup

/**
 * Builds the holder of one item type; registered in Paging2.itemTypeToViewHolderProvider.
 */
interface PagedViewHolderProvider {
    fun provide(parent: ViewGroup): PagedListViewHolder
}
