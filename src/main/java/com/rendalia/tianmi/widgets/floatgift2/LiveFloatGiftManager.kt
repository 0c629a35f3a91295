/*
 * Keeps up to three floating gift entries for the current live room on screen and exposes them as
 * a paged LiveData list. Gift messages for the requested room become LiveFloatGiftInfo items,
 * which fill a slot, replace the shown entry with the same id, or wait in a queue of at most ten.
 * Every change swaps in a new immutable State and invalidates the latest data source, so Paging
 * reloads its rows from state.list. A main-looper handler fires at the earliest replace or death
 * time, and processAuto then rotates a queued gift in or drops the oldest entry and reschedules.
 * init registers the message receiver and release unregisters it.
 */
package com.rendalia.tianmi.widgets.floatgift2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.main.live.message.LiveGiftMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util

class LiveFloatGiftManager {

    private var dataSource: XPageKeyedDataSource? = null
    private var requestRoomId: String? = null

    val dataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(
            dataSourceFactory(),
            { },
            { }
    )

    private val maxDisplayCount = 3
    private val cacheSize = 10
    private val cacheList: MutableList<LiveFloatGiftInfo> = mutableListOf()

    private var state = State()

    /**
     * A changed roomId clears shown and queued gifts before the new id is adopted; an unchanged
     * id, including null to null, leaves everything as it is.
     */
    private val observer: Observer<LiveRoomInfo> = Observer {
        if (requestRoomId != it?.roomId) {
            processClearData()
            requestRoomId = it?.roomId
        }
    }

    /**
     * Messages for other rooms are dropped here, and only LiveGiftMessage is passed on.
     */
    private val receiver: (LiveMessage) -> Unit = { msg ->
        if (msg.roomId == requestRoomId) {
            when (msg) {
                is LiveGiftMessage -> {
                    processInsert(msg)
                }
            }
        }
    }

    fun init(view: LiveFloatGiftLayout, roomId: String?) {
        processClearData()
        IMMessageHelper.registerLiveMessageReceiver(receiver, "liveRoom:gift")
        requestRoomId = roomId
    }

    fun release() {
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
    }

    private fun processInsert(info: LiveMessage) {
        if (info !is LiveGiftMessage) return

        val sender = info.sender ?: return
        val target = info.target
        val giftListBean = info.giftListBean

        val item = LiveFloatGiftInfo(sender, target, giftListBean)
        // Cache and state changes run inside Util.runOnWorkThread, as they do in processClearData
        // and the handler.
        Util.runOnWorkThread {
            if (state.list.isNotEmpty()) {
                // A matching id takes the old entry's position, so the list order stays the same.
                val index = state.list.indexOfFirst { it.id == item.id }
                if (index >= 0) {
                    val list = state.list.toMutableList()
                    list[index] = item
                    item.active()
                    state = state.copy(list = list)
                    dataSource?.invalidate()
                } else if (state.list.size < maxDisplayCount) {
                    val list = Collections.add(state.list, item)
                    item.active()
                    state = state.copy(list = list)
                    dataSource?.invalidate()
                } else {
                    // All slots are taken: queue the gift, replacing a queued one with the same id
                    val cachedIndex = cacheList.indexOfFirst { it.id == item.id }
                    if (cachedIndex >= 0) {
                        cacheList[cachedIndex] = item
                    } else {
                        cacheList.add(item)
                    }
                    // Past cacheSize, the entry at that index is dropped, so an eleventh appended
                    // gift is removed at once.
                    if (cacheList.size > cacheSize) {
                        cacheList.removeAt(cacheSize)
                    }
                }
            } else {
                item.active()
                state = state.copy(list = listOf(item))
                dataSource?.invalidate()
            }

            // Reschedules after every insert, queued ones included.
            postAutoTask()
        }
    }

    fun processClearData() {
        Util.runOnWorkThread {
            cacheList.clear()
            state = State()
            dataSource?.invalidate()
        }
    }

    /**
     * The handler's only message code; the callback clears any pending copies before it does its
     * work.
     */
    private val msgAutoTask = 249

    /**
     * The main looper serves only as a timer here, since the work goes back through
     * Util.runOnWorkThread; returning true marks the message handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(msgAutoTask)
        Util.runOnWorkThread {
            processAuto()
        }
        true
    }

    private fun processAuto() {
        if (cacheList.isNotEmpty()) {
            val item = cacheList.removeAt(0)
            // The shown entry with the smallest deathTimestamp makes room for the first queued
            // gift.
            val oldItem = state.list.minByOrNull { it.deathTimestamp }
            val list = Collections.add(Collections.remove(state.list, oldItem), item)
            item.active()
            state = state.copy(list = list)
            dataSource?.invalidate()
        } else {
            if (state.list.isNotEmpty()) {
                val oldItem = state.list.minByOrNull { it.deathTimestamp }
                val list = Collections.remove(state.list, oldItem)
                state = state.copy(list = list)
                dataSource?.invalidate()
            }
        }
        postAutoTask()
    }

    // Schedules the next rotation at the earliest replace time (when gifts are queued) or death time
    private fun postAutoTask() {
        if (cacheList.isEmpty() && state.list.isEmpty()) return
        // While gifts are queued, entries are rotated by replaceTimestamp; otherwise they are
        // removed by deathTimestamp.
        var minTimestamp = state.list.first().run { if (cacheList.isNotEmpty()) replaceTimestamp else deathTimestamp }
        for (i in state.list.drop(1)) {
            val timestamp = if (cacheList.isNotEmpty()) i.replaceTimestamp else i.deathTimestamp
            if (minTimestamp > timestamp) {
                minTimestamp = timestamp
            }
        }
        // For example, times at now+500 and now+200 give a 200 ms delay, and a time already past
        // gives 0.
        val relative = minTimestamp - System.currentTimeMillis()
        handler.removeMessages(msgAutoTask)
        handler.sendEmptyMessageDelayed(msgAutoTask, maxOf(0, relative))
    }

    private fun dataSourceFactory(): DataSource.Factory<Int, Cell> =
            object : DataSource.Factory<Int, Cell>() {
                override fun create(): DataSource<Int, Cell> {
                    // Each new source is kept in dataSource, so invalidate always targets the one
                    // Paging last created.
                    return object : XPageKeyedDataSource() {
                        override fun loadInitial(
                                params: PageKeyedDataSource.LoadInitialParams<Int>,
                                callback: PageKeyedDataSource.LoadInitialCallback<Int, Cell>
                        ) {
                            // Loads the whole current list as one page, with null keys so no
                            // further pages are requested.
                            callback.onResult(state.list.map { Cell(BaseItemType.simpleItem, it.id, it) }, null, null)
                        }
                    }.also { dataSource = it }
                }
            }

    /**
     * Immutable, so each change builds a new list and the data source reads one consistent
     * snapshot.
     */
    data class State constructor(
            val list: List<LiveFloatGiftInfo> = emptyList(),
    )
}
