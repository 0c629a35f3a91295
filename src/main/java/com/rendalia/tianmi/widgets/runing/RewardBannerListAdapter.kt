/*
 * Keeps at most three gift banners on screen and queues the rest, removing each banner once its
 * deathTimestamp is near. Removal is driven by one main-looper message, scheduled for the earliest
 * deathTimestamp among shown banners. Each removal pass also promotes the first queued banner when
 * a slot is free. release only cancels that message; both lists keep their contents.
 */
package com.rendalia.tianmi.widgets.runing

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.basic.adapters.BaseAdapter

import kotlin.math.max

class RewardBannerListAdapter : BaseAdapter() {

    /**
     * Banners on screen, in adapter order. It never holds more than maxDisplayCount entries,
     * because internalAdd appends only below that size.
     */
    private val dataList: MutableList<GiftBannerMessage> = mutableListOf()
    /**
     * Overflow queue, kept sorted by SORT_DEATH_TIMESTAMP and trimmed to 21 entries.
     */
    private val cacheList = mutableListOf<GiftBannerMessage>()

    private val maxDisplayCount = 3
    private val msgReleaseTask = 0xDF

    /**
     * Returning true marks every message as handled. removeMessages drops duplicate copies of the
     * task, then the pass runs with loopCheck true so it reschedules itself.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == msgReleaseTask) {
            it.target.removeMessages(msgReleaseTask)
            clearExpiredFloatGift(true)
        }
        true
    })

    fun release() {
        handler.removeMessages(msgReleaseTask)
    }

    fun add(data: GiftBannerMessage) {
        internalAdd(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RewardBannerListViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RewardBannerListViewHolder) {
            holder.bind(this.dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    private fun internalAdd(data: GiftBannerMessage) {
        if (this.dataList.size < maxDisplayCount) {
            // Only banners that reach the screen get active(). Queued banners get it later, when
            // they are promoted through this same method.
            data.active()
            this.dataList.add(data)
            // Added at the end, so the inserted position is the old size, which is the new size
            // minus one.
            notifyItemInserted(max(0, this.dataList.size - 1))
        } else {
            cacheGift(data)
        }
        // Called on both branches, so the timer is always rebuilt around the current shown list.
        startReleaseTask()
    }

    private fun cacheGift(data: GiftBannerMessage) {
        this.cacheList.add(data)
        cacheList.sortWith(GiftBannerMessage.SORT_DEATH_TIMESTAMP)
        val giftIterator = cacheList.iterator()
        var index = 0
        while (giftIterator.hasNext()) {
            giftIterator.next()
            // index stops growing at 21, so entries 0 to 20 stay and every later one is dropped.
            // With 22 items, the last one in sort order is removed.
            if (index > 20) {
                giftIterator.remove()
                continue
            }
            index++
        }
    }

    private fun startReleaseTask() {
        this.handler.removeMessages(msgReleaseTask)
        if (this.dataList.isEmpty()) {
            return
        }
        // loopCheck is false here so the pass cannot call back into startReleaseTask, which would
        // recurse without end.
        clearExpiredFloatGift(false)
        val firstFloatGiftData = this.dataList.minWithOrNull(GiftBannerMessage.SORT_DEATH_TIMESTAMP)
        // For example, an earliest death 5000 ms from now gives a 5000 ms delay. A past timestamp
        // gives 0, so the pass runs at once.
        val delay = max(
            0L,
            (firstFloatGiftData?.deathTimestamp ?: 0L) - System.currentTimeMillis()
        )
        handler.sendEmptyMessageDelayed(msgReleaseTask, delay)
    }

    private fun clearExpiredFloatGift(loopCheck: Boolean) {
        val giftIterator = this.dataList.iterator()
        while (giftIterator.hasNext()) {
            val next = giftIterator.next()
            // Banners are removed up to one second early: a death 800 ms ahead already counts as
            // expired.
            val isExpired = next.deathTimestamp <= System.currentTimeMillis() + 1000
            if (isExpired) {
                // The position is taken before removal, so RecyclerView is told the index the item
                // had.
                val indexOf = this.dataList.indexOf(next)
                if (indexOf >= 0) {
                    giftIterator.remove()
                    notifyItemRemoved(indexOf)
                }
            }
        }
        // 如果有缓存的礼物，且当前显示的礼物数量小于设置的数量，则移除缓存的礼物添加到显示的礼物，此次不执行下一个检测
        val firstCacheFloatGift = this.cacheList.firstOrNull()
        if (firstCacheFloatGift != null && dataList.size < maxDisplayCount) {
            cacheList.remove(firstCacheFloatGift)
            // internalAdd reschedules the timer itself, which is why no further check is started
            // in this branch.
            this.internalAdd(firstCacheFloatGift)
        } else if (this.dataList.isNotEmpty() && loopCheck) {
            startReleaseTask()
        }
    }

}
