/*
 * Tracks which BoySeeGirlViewHolder rows are attached and, after a 2-second debounced delay, shows
 * the floatTip on one randomly chosen row while hiding it on the others. Rows join through
 * onViewAttachedToWindow and leave through onViewDetachedFromWindow, which also cancels any
 * pending hide for that row. Each shown tip hides itself after 3 seconds through a Runnable kept
 * in the view's tag, so later calls can cancel it. All state lives in this singleton, and the
 * handler runs on the main looper.
 */
package com.rendalia.tianmi.main.makefriends

import android.os.Handler
import android.os.Looper
import android.view.View
import com.rendalia.tianmi.main.makefriends.viewholders.BoySeeGirlViewHolder
import com.rendalia.tianmi.tools.Util
import java.util.Random

object MakeFriendsHelper {

    private val random = Random()
    /**
     * LinkedHashSet keeps insertion order, so the random index maps to a fixed position in
     * forEachIndexed, and adding the same holder twice has no effect.
     */
    private val views = LinkedHashSet<BoySeeGirlViewHolder>()

    // Shows the float tip on one randomly picked attached holder
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()) {
            // This check is needed because Random.nextInt(0) throws.
            if (views.size == 0) {
                return@Handler true
            }
            // With 3 attached holders, the index falls in 0..2.
            val nextInt = random.nextInt(views.size)
            displayFloatTip(nextInt)
            true
        }
    }

    fun onViewAttachedToWindow(holder: BoySeeGirlViewHolder) {
        views.add(holder)
    }

    fun onViewDetachedFromWindow(holder: BoySeeGirlViewHolder) {
        holder.binding.floatTip.visibility = View.GONE
        (holder.binding.floatTip.tag as? Runnable)?.let {
            holder.binding.floatTip.removeCallbacks(it)
            // The tag is cleared so that displayFloatTip does not try to remove a callback that
            // was already cancelled.
            holder.binding.floatTip.tag = null
        }
        views.remove(holder)
    }

    fun delayShowFloatTip() {
        Util.log("MakeFriendsHelper delayShowFloatTip")
        // Removing any pending message 200 restarts the 2000 ms countdown, so several calls within
        // 2 seconds end in a single display.
        handler.removeMessages(200)
        handler.sendEmptyMessageDelayed(200, 2000)
    }

    private fun displayFloatTip(idx: Int) {
        Util.log("MakeFriendsHelper displayFloatTip $idx ${views.size}")
        views.forEachIndexed { index, viewHolder ->
            viewHolder.binding.floatTip.visibility = if (index == idx) View.VISIBLE else View.GONE
            (viewHolder.binding.floatTip.tag as? Runnable)?.let {
                viewHolder.binding.floatTip.removeCallbacks(it)
                viewHolder.binding.floatTip.tag = null
            }
            if (index == idx) {
                val r = Runnable {
                    // The tip is hidden only if it is still showing when the 3-second delay ends.
                    if (viewHolder.binding.floatTip.visibility == View.VISIBLE) {
                        viewHolder.binding.floatTip.visibility = View.GONE
                    }
                }
                viewHolder.binding.floatTip.tag = r
                viewHolder.binding.floatTip.postDelayed(r, 3_000)
            }
        }
    }
}
