/*
 * Lets the user reorder the photos of a new post by long-press drag and delete one by dropping it
 * on a delete area. ItemTouchHelper calls getMovementFlags and onMove to reorder the adapter.
 * onChildDraw records, on every frame, whether the dragged view overlaps the delete area.
 * clearView reads that flag when the drag ends and removes the photo.
 */
package com.rendalia.tianmi.main.dynamic.publish

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag of the photos of a new post: a photo moves to where it is dropped (the "add"
 * tile stays last); a photo dropped on [deleteArea] (when given) is removed.
 */
class DynamicPicDragHelperCallback(
    private val adapter: NewDynamicPhotoAdapter,
    private val deleteArea: View?,
) : ItemTouchHelper.Callback() {

    /**
     * Written by onChildDraw and read then reset by clearView; it is the state one drag passes
     * from its frames to its end.
     */
    private var overDeleteArea = false

    /**
     * Positions at or past the photo count, such as the trailing "add" tile, are not photos.
     */
    private fun isPhoto(position: Int) = position in 0 until adapter.ptoDataList.size

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero flags make the add tile, or a view without a valid position, impossible to drag.
        if (!isPhoto(viewHolder.bindingAdapterPosition)) {
            return makeMovementFlags(0, 0)
        }
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Both ends must be photos, so a photo is never swapped past the add tile and that tile
        // stays last.
        if (!isPhoto(from) || !isPhoto(to)) {
            return false
        }
        // Returning true tells ItemTouchHelper the adapter has moved the item, so it keeps
        // dragging the same view at its new position.
        adapter.movedItem(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDraw(
        c: android.graphics.Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Super is called first so the view follows the finger even when there is no delete area.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val area = deleteArea ?: return
        // Once the finger is up, the settle animation must not change the flag; the last frame of
        // the drag decides.
        if (!isCurrentlyActive) return
        val itemRect = Rect()
        // Global rects put the item and the delete area in screen coordinates, so they can be
        // compared though they sit in different parents.
        viewHolder.itemView.getGlobalVisibleRect(itemRect)
        val areaRect = Rect()
        area.getGlobalVisibleRect(areaRect)
        overDeleteArea = area.visibility == View.VISIBLE && Rect.intersects(itemRect, areaRect)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (overDeleteArea) {
            // Reset before removing, so the next drag starts with the flag clear.
            overDeleteArea = false
            adapter.removeItemFromDrag(viewHolder.bindingAdapterPosition)
        }
    }
}
