/*
 * Lets an ItemTouchHelper reorder a grid by long-press drag in all four directions while enabled;
 * swiping is always off. Each move shifts the dragged item through the shared list one neighbour
 * at a time and reports a single move to the adapter, so the list and the adapter keep the same
 * order. A dragged item grows slightly and returns to its normal size when released.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Drag-to-reorder for the album grid. Dragging is off until [setEnable] turns it on (edit mode);
 * a move swaps the items in [datas] and tells the adapter.
 */
class NewPicDragHelperCallback<T>(
    private val adapter: RecyclerView.Adapter<*>,
    private val datas: MutableList<T>,
) : ItemTouchHelper.Callback() {

    private var enable = false

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun isLongPressDragEnabled() = enable

    override fun isItemViewSwipeEnabled() = false

    /**
     * When disabled it returns no flags, so no drag can start, however it is triggered.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (!enable) {
            return makeMovementFlags(0, 0)
        }
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A holder without a position (NO_POSITION, -1), or a position outside the list, rejects
        // the move.
        if (from !in datas.indices || to !in datas.indices) {
            return false
        }
        // Neighbour swaps shift the item rather than exchange two items. Moving from 0 to 2 on
        // A,B,C gives B,C,A, which matches notifyItemMoved(0, 2).
        if (from < to) {
            for (i in from until to) {
                Collections.swap(datas, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(datas, i, i - 1)
            }
        }
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.animate()?.scaleX(1.05f)?.scaleY(1.05f)?.setDuration(150)?.start()
        }
    }

    /**
     * Runs when the drag ends and undoes the 1.05 scale set in onSelectedChanged.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }
}
