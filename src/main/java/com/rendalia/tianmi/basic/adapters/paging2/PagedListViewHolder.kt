package com.rendalia.tianmi.basic.adapters.paging2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a paged row; bind gets the cell's extra, and callback reports row events to the
 * adapter's listener once the adapter has attached it.
 */
abstract class PagedListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var callback: (action: String, data: Any?) -> Unit = { _, _ -> }
        private set

    fun attach(callback: (action: String, data: Any?) -> Unit) {
        this.callback = callback
    }

    abstract fun bind(data: Any?)
}
