package com.rendalia.tianmi.basic.adapters.paging2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.dp

/**
 * Adapter of a paged Cell list. Holders come from the provider registered for the cell's type
 * (Paging2.itemTypeToViewHolderProvider) and get the cell's extra in bind; the sentinel rows get
 * plain default views that subclasses may replace. Row events reach the listener.
 */
open class BasePagedListAdapter : PagedListAdapter<Cell, RecyclerView.ViewHolder>(CellDiff) {

    var listener: ((action: String, data: Any?) -> Unit)? = null

    /**
     * Hands a row event to the listener set now, so holders may keep it.
     */
    val callback: (action: String, data: Any?) -> Unit = { action, data -> listener?.invoke(action, data) }

    @JvmName("updateListener")
    fun setListener(listener: ((action: String, data: Any?) -> Unit)?) {
        this.listener = listener
    }

    /**
     * A row not loaded yet counts as loading.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.type ?: BaseItemType.loadingPlaceHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Paging2.itemTypeToViewHolderProvider[viewType]?.let { provider ->
            return provider.provide(parent).apply { attach(this@BasePagedListAdapter.callback) }
        }
        return when (viewType) {
            BaseItemType.emptyPlaceHolder -> EmptyPlaceHolderVH(textRow(parent, "暂无数据"))
            BaseItemType.errorPlaceHolder -> ErrorPlaceHolderVH(textRow(parent, "加载失败，下拉刷新重试"))
            BaseItemType.noMorePlaceHolder -> EmptyPlaceHolderVH(textRow(parent, "没有更多了"))
            BaseItemType.loadingPlaceHolder -> EmptyPlaceHolderVH(ProgressBar(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp)
                setPadding(0, 12.dp, 0, 12.dp)
            })
            else -> UnknownVH(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PagedListViewHolder) {
            holder.bind(getItem(position)?.extra)
        }
    }

    private fun textRow(parent: ViewGroup, text: String): View {
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(0, 16.dp, 0, 16.dp)
            setTextColor(0xFF999999.toInt())
            textSize = 13f
            this.text = text
        }
    }

    /**
     * Rows are the same when type and id match; their content when the payloads are equal.
     */
    object CellDiff : DiffUtil.ItemCallback<Cell>() {
        override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean {
            return oldItem.type == newItem.type && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean {
            return oldItem == newItem
        }
    }
}
