/*
 * Keeps a paged list of prop records in an immutable dataState. Each request runs on a work thread
 * and is reduced into a new state, and the data source is then invalidated so the list rebuilds
 * from it. Later pages are fetched by cursor, using the last record id of the previous page. Only
 * a final id_more_loading row makes the boundary callback fetch more, and the first call must pass
 * initial true.
 */
package com.rendalia.tianmi.main.wallet.proprecord

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.main.wallet.ItemType
import com.rendalia.tianmi.tools.Util

/**
 * Paged prop records, built like the other wallet records: each result is reduced into dataState
 * and the data source is invalidated so the list rebuilds from it.
 */
class PropRecordViewModel : ViewModel() {

    /**
     * The latest source built by the factory; each invalidate makes the factory build a new one
     * and store it here.
     */
    var dataSource: XPageKeyedDataSource? = null
    val loading = MutableLiveData<LoadStatus>()
    var dataState = PropRecordViewDataState()
    /**
     * Id of the last record of the latest page, sent as the cursor for the next page; initial
     * requests send 0 instead.
     */
    private var lastId: Int? = null
    /**
     * Remembered so the boundary callback can request later pages of the same type.
     */
    private var type = 0

    val propRecordList: LiveData<PagedList<Cell>> = object : DataSource.Factory<Int, Cell>() {
        override fun create(): DataSource<Int, Cell> = object : XPageKeyedDataSource() {
            override fun totalCount() = dataState.idList.size

            override fun loadRange(start: Int, count: Int): List<Cell> {
                // Reads dataState once, so every cell of a range comes from the same state.
                val state = dataState
                return Paging2.safelySubList(state.idList, start, start + count).map { id ->
                    Paging2.superProcessCell(id) ?: Cell(ItemType.propRecord, id, state.data[id])
                }
            }
        }.also { dataSource = it }
    }.toLiveData(pageSize = 20, boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
        override fun onItemAtEndLoaded(itemAtEnd: Cell) {
            // Other end markers start no request, so paging stops there.
            if ("id_more_loading" == itemAtEnd.id) {
                requestPropRecord(type, false)
            }
        }
    })

    fun requestPropRecord(type: Int, initial: Boolean) {
        Util.runOnWorkThread { internalRequest(type, initial) }
    }

    private fun internalRequest(type: Int, initial: Boolean) {
        // Skips the call while isRefreshing reports the current status as a refresh; only initial
        // requests set LOADING.
        if (isRefreshing(dataState.loading)) {
            return
        }
        this.type = type
        if (initial) {
            dataState = dataState.copy(loading = LoadStatus.LOADING)
            loading.postValue(dataState.loading)
        }
        val page = if (initial) 1 else dataState.page + 1
        // Sends both the cursor and a page number; initial requests use 0 and page 1.
        getApi2().propRecord(if (initial) 0 else lastId, type, page, 20,
            object : ApiRespListener<List<WalletDetailRecordBean>>() {
                override fun onSuccess(t: List<WalletDetailRecordBean>) {
                    Util.runOnWorkThread {
                        reducingResult(initial, t)
                        // Set after the page is reduced, so an empty page leaves it null; a failed
                        // page does not change it.
                        lastId = t.lastOrNull()?.id
                    }
                }

                override fun onFailure(e: Throwable) {
                    reducingError(initial)
                }
            })
    }

    private fun reducingResult(initial: Boolean, dataList: List<WalletDetailRecordBean>) {
        // Records are keyed by their id as a string, the same key the id list holds.
        val entries = dataList.map { it.id.toString() to it }
        dataState = if (initial) {
            if (dataList.isEmpty()) {
                dataState.copy(page = 1, idList = listOf("id_empty"), loading = LoadStatus.SUCCESS)
            } else {
                // Example: 20 records give their ids plus id_more_loading; 7 records give their
                // ids plus id_no_more.
                val idList = Collections.add(
                    dataList.map { it.id.toString() },
                    if (dataList.size < 20) "id_no_more" else "id_more_loading"
                )
                dataState.copy(
                    page = 1, idList = idList,
                    data = Collections.insertOrReplace(dataState.data, entries), loading = LoadStatus.SUCCESS
                )
            }
        } else if (dataList.isEmpty()) {
            // An empty later page swaps id_more_loading for id_no_more and leaves page unchanged.
            dataState.copy(idList = Collections.add(Collections.remove(dataState.idList, "id_more_loading"), "id_no_more"))
        } else {
            // Example: [a, b, id_more_loading] plus c and d becomes [a, b, c, d, id_more_loading].
            // Even a short page keeps the marker, so the end is found when the next page comes
            // back empty.
            val idList = Collections.add(
                Collections.addAll(Collections.remove(dataState.idList, "id_more_loading"), dataList.map { it.id.toString() }),
                "id_more_loading"
            )
            dataState.copy(page = dataState.page + 1, idList = idList, data = Collections.insertOrReplace(dataState.data, entries))
        }
        notifyStateInvalidate()
    }

    private fun reducingError(initial: Boolean) {
        dataState = if (initial) {
            dataState.copy(idList = listOf("id_error"), loading = LoadStatus.FAILURE)
        } else {
            // The last row becomes id_no_more, so the boundary callback requests nothing further.
            dataState.copy(idList = Collections.add(dataState.idList, "id_no_more"), loading = LoadStatus.FAILURE)
        }
        notifyStateInvalidate()
    }

    private fun notifyStateInvalidate() {
        dataSource?.invalidate()
        // Posts only when the status differs from the current value.
        if (loading.value != dataState.loading) {
            loading.postValue(dataState.loading)
        }
    }
}
