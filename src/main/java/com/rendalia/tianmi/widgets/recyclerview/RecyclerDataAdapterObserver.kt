/*
 * Listens to adapter changes. For inserts at position 0, or moves to position 0, it scrolls to the
 * first row if the list was at its top.
 */
package com.rendalia.tianmi.widgets.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a list that is at its top showing the top: rows inserted or moved above the first one
 * (a refresh of a paged list, say) would otherwise appear off screen, above what is shown.
 */
class RecyclerDataAdapterObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) keepAtTop()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        if (toPosition == 0) keepAtTop()
    }

    /**
     * The scroll offset still is that of the last layout, from before the change.
     */
    private fun keepAtTop() {
        // Not being able to scroll up means the top was showing; a list scrolled further down is
        // left where it is.
        if (!recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0)
        }
    }
}
