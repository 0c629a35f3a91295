/*
 * Loads the current member's visitor records page by page and keeps them in an immutable ListState
 * that a paging data source reads. request calls the API from the main thread. Each success or
 * failure is reduced into a new ListState copy, which replaces the state. The most recently
 * created data source is then invalidated so paging rebuilds from the new state, and the loading
 * status is posted. The chat-up status update rewrites the data map on a worker thread and
 * invalidates in the same way.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.personal.MineVisitorInfo
import com.rendalia.tianmi.tools.Util

class MineVisitorRepository {

    val loading = MutableLiveData<LoadStatus>()

    internal var state = ListState<MineVisitorInfo>()

    private var dataSource: XPageKeyedDataSource? = null

    fun request(initial: Boolean) {
        require(Util.isMainThread())
        if (initial) {
            loading.value = LoadStatus.LOADING
        }
        // An initial request always asks for page 1; otherwise it asks for the page after the
        // stored one. For example, with state.page 3 it requests page 4, in pages of 20.
        val nextPage = if (initial) 1 else state.page + 1
        api2.memberVisitorRecord(nextPage, 20, object : ApiRespListener<List<MineVisitorInfo>>() {
            override fun onSuccess(t: List<MineVisitorInfo>) {
                // The key is "page_index", so the second item of page 2 gets "2_1". This keeps
                // keys unique across pages, because they key both the list and the data map.
                t.forEachIndexed { index, mineVisitorInfo ->
                    mineVisitorInfo.position = "${nextPage}_$index"
                }
                reduceOnNext(initial, t)
            }

            override fun onFailure(e: Throwable) {
                reduceOnError(initial)
            }
        })
    }

    private fun reduceOnNext(initial: Boolean, data: List<MineVisitorInfo>) {
        state.let { state ->
            when {
                initial -> when {
                    // An empty first page leaves only the "id_empty" marker in the list and clears
                    // the data map.
                    data.size == 0 -> state.copy(1, listOf("id_empty"), emptyMap())
                    else -> {
                        val list = Paging2.appendData(emptyList(), data) { it.position }
                        state.copy(1, list, data = emptyMap<String, MineVisitorInfo>().toMutableMap().apply {
                            putAll(data.map { Pair(it.position, it) })
                        })
                    }
                }
                else -> when {
                    // An empty later page keeps the page number, and the list goes through
                    // Paging2.queryOver.
                    data.size == 0 -> state.copy(list = Paging2.queryOver(state.list))
                    else -> {
                        val list = Paging2.appendData(state.list, data) { it.position }
                        // The page counter advances only when a later page actually returned rows.
                        state.copy(state.page + 1, list, data = state.data.toMutableMap().apply {
                            putAll(data.map { Pair(it.position, it) })
                        })
                    }
                }
            }
        }.also {
            state = it
            // Invalidating forces paging to create a fresh data source that reads the replaced
            // state.
            dataSource?.invalidate()
            loading.postValue(LoadStatus.SUCCESS)
        }
    }

    private fun reduceOnError(initial: Boolean) {
        state.run {
            when {
                // A failed first load resets the page to 1 and shows only "id_empty", but the
                // previous data map is kept.
                initial -> copy(page = 1, list = listOf("id_empty"))
                else -> copy(list = Paging2.queryOver(list))
            }
        }.also {
            state = it
            dataSource?.invalidate()
            loading.postValue(LoadStatus.FAILURE)
        }
    }

    /**
     * 将该用户的打招呼状态置为 2 并刷新列表
     */
    fun reducingChatUpStatusToTrue(memberId: Int) {
        Util.runOnWorkThread {
            // The lambda returns a copy with chatUpStatus 2 for each entry of the given member and
            // null for all others.
            val newData = Collections.replaceIf(state.data) {
                return@replaceIf if (it.memberId == memberId) {
                    it.copy(chatUpStatus = 2)
                } else null
            }
            state = state.copy(data = newData)
            dataSource?.invalidate()
        }
    }

    fun dataSource() = object : DataSource.Factory<Int, Cell>() {
        override fun create(): DataSource<Int, Cell> {
            // The new source is remembered so later state changes can invalidate it.
            return MineVisitorDataSource(this@MineVisitorRepository).also {
                dataSource = it
            }
        }
    }
}
