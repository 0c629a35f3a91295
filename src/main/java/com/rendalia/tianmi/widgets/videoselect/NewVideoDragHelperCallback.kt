/*
 * Makes the cover-video grid reorderable through ItemTouchHelper by editing adapter.dataVideoList
 * directly. getMovementFlags lets only VideoBean items lift, and onMove rejects any target that is
 * not a video, so other cells never shift. A drag is tracked through `dragging`: onSelectedChanged
 * records it and tells the listener it started. clearView then reports the finish only for that
 * same holder, including whether it landed at position 0.
 */
package com.rendalia.tianmi.widgets.videoselect

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.main.videocover.NewCoverVideoAdapter

/**
 * Reorders the cover videos by dragging: a long press picks a video up, dropping it reorders the
 * list; the first video is the cover. Dragging works while the page is showing (not editing) and
 * not when the page only picks a video.
 */
class NewVideoDragHelperCallback(private val adapter: NewCoverVideoAdapter) : ItemTouchHelper.Callback() {

    /**
     * In this class onDragAreaChange and onDragFinish are always called with isInside true; isIdle
     * is false while items move and true when the drag ends.
     */
    interface DragListener {
        fun onDragStart()

        /**
         * isCover: the dropped video is now first.
         */
        fun onDragFinish(isInside: Boolean, isCover: Boolean)

        fun onDragAreaChange(isInside: Boolean, isIdle: Boolean)
    }

    /**
     * Read on every long-press check, so a change takes effect at the next press.
     */
    var pageStatus: Int = Constants.PAGE_STATUS_VIEW

    private var listener: DragListener? = null
    private var touchSelect = false
    /**
     * Set when a drag starts and cleared when it ends, so a clearView for a holder that was never
     * dragged reports nothing.
     */
    private var dragging: RecyclerView.ViewHolder? = null

    fun setDragListener(listener: DragListener?, touchSelect: Boolean) {
        this.listener = listener
        this.touchSelect = touchSelect
    }

    /**
     * getOrNull treats any position outside the list, such as RecyclerView.NO_POSITION (-1), as
     * not a video.
     */
    private fun isVideo(position: Int) = adapter.dataVideoList.getOrNull(position) is VideoBean

    override fun isLongPressDragEnabled(): Boolean = !touchSelect && pageStatus == Constants.PAGE_STATUS_VIEW

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero flags means ItemTouchHelper will not let this item be dragged at all.
        if (!isVideo(viewHolder.bindingAdapterPosition)) return makeMovementFlags(0, 0)
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(drag, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Only videos move; the add cell stays where it is.
        if (!isVideo(from) || !isVideo(to)) return false
        // Remove-then-insert moves one entry: in [A,B,C], moving 0 to 2 gives [B,C] and then
        // [B,C,A], which matches notifyItemMoved(0, 2).
        adapter.dataVideoList.add(to, adapter.dataVideoList.removeAt(from))
        adapter.notifyItemMoved(from, to)
        listener?.onDragAreaChange(true, false)
        return true
    }

    /**
     * Never called, since isItemViewSwipeEnabled is false and no swipe flags are given.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = viewHolder
            // Dims the lifted item; clearView restores it to 1.
            viewHolder.itemView.alpha = 0.8f
            listener?.onDragStart()
        }
    }

    /**
     * Runs once the item is dropped and its settle animation ends; isCover uses the holder's
     * position after all moves.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1f
        if (dragging === viewHolder) {
            dragging = null
            listener?.onDragAreaChange(true, true)
            listener?.onDragFinish(true, viewHolder.bindingAdapterPosition == 0)
        }
    }
}
