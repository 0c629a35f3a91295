/*
 * Keeps the floating gift rows in dataList and reports each change to RecyclerView with a matching
 * notify call. add either merges a repeat into its row and moves it to the front, or inserts a new
 * row and trims the list to MAX_COUNT. expireTask runs on the main thread every CHECK_INTERVAL
 * while rows remain and drops the rows whose deathTimestamp has passed. release stops it and
 * empties the list.
 */
package com.rendalia.tianmi.widgets.floatgift

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The floating gift rows, newest first, at most MAX_COUNT of them. A row leaves when its time is
 * up (FloatGiftInfo.deathTimestamp); the same sender sending the same gift again adds to the row
 * and brings it to the front.
 */
class FloatGiftAdapter : RecyclerView.Adapter<FloatGiftViewHolder>() {

    private companion object {
        const val MAX_COUNT = 3
        const val CHECK_INTERVAL = 500L
    }

    private val dataList = mutableListOf<FloatGiftInfo>()
    private val handler = Handler(Looper.getMainLooper())

    private val expireTask = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            // Walks from the end so that a removal doesn't shift the rows still to be checked, and
            // each notifyItemRemoved gets the row's current index.
            for (index in dataList.indices.reversed()) {
                if (dataList[index].deathTimestamp <= now) {
                    dataList.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
            // Stops rescheduling once the list is empty; the next add starts it again.
            if (dataList.isNotEmpty()) handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    fun add(info: FloatGiftInfo) {
        val index = dataList.indexOfFirst { it.isSameAs(info) }
        if (index >= 0) {
            val existing = dataList.removeAt(index)
            // The merged row adds the new amount to its own and gets a fresh lifetime from active.
            existing.amount += info.amount
            existing.active()
            dataList.add(0, existing)
            // At index 0 the row stays in place and only needs a redraw; elsewhere it is reported
            // as moved to the front and then changed.
            if (index == 0) notifyItemChanged(0) else {
                notifyItemMoved(index, 0)
                notifyItemChanged(0)
            }
        } else {
            info.active()
            dataList.add(0, info)
            notifyItemInserted(0)
            // For example, rows ending in 1, 3 and 4 s plus a new one ending in 5 s make four
            // rows, so the 1 s row goes.
            while (dataList.size > MAX_COUNT) {
                // The row closest to its end makes room.
                val oldest = dataList.indices.minByOrNull { dataList[it].deathTimestamp } ?: break
                dataList.removeAt(oldest)
                notifyItemRemoved(oldest)
            }
        }
        // Each add restarts the countdown to the next check.
        handler.removeCallbacks(expireTask)
        handler.postDelayed(expireTask, CHECK_INTERVAL)
    }

    fun release() {
        handler.removeCallbacks(expireTask)
        val count = dataList.size
        dataList.clear()
        notifyItemRangeRemoved(0, count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloatGiftViewHolder = FloatGiftViewHolder(parent)

    override fun onBindViewHolder(holder: FloatGiftViewHolder, position: Int) = holder.bind(dataList[position])

    override fun getItemCount(): Int = dataList.size

    override fun onViewAttachedToWindow(holder: FloatGiftViewHolder) = holder.onViewAttachedToWindow()

    override fun onViewDetachedFromWindow(holder: FloatGiftViewHolder) = holder.onViewDetachedFromWindow()
}
