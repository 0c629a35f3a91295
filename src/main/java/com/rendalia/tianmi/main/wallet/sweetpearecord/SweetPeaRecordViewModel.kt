/*
 * Loads wallet sweet-pea records page by page and exposes them as a paged list of cells.
 * requestSweetPeaRecord moves to a worker thread and sends an API request. The request's listener
 * feeds results back into reducingResult or reducingError, which rebuild the immutable dataState
 * (page, id list, record map, load status). Each rebuild then invalidates the current data source
 * so the paged list is rebuilt through the factory. Marker ids in the id list stand for the empty,
 * error, no-more and loading-more rows. When the loading-more row reaches the end of the list, the
 * next page is requested.
 */
package com.rendalia.tianmi.main.wallet.sweetpearecord

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.tools.Util

class SweetPeaRecordViewModel : ViewModel() {

    /**
     * Most recently created data source. The factory replaces it on each creation, so
     * notifyStateInvalidate invalidates the current one.
     */
    var dataSource: XPageKeyedDataSource? = null
    /**
     * Id of the last record on the latest successful page, sent as the cursor for the next page.
     * It is null when that page was empty.
     */
    internal var lastId: Int? = null
    /**
     * Type of the last accepted request, which the end-of-list callback reuses for further pages.
     */
    var type = 0
    val loading = MutableLiveData<LoadStatus>()
    var dataState = SweetPeaRecordViewDataState()
    val sweetPeaRecordList: LiveData<PagedList<Cell>> = dataSourceFactory()
        .toLiveData(pageSize = 20, boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
            // The page size of 20 matches the page size sent to the API.
            override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                // Only the loading-more marker starts a further request; the no-more, empty and
                // error rows end the list quietly.
                if ("id_more_loading" == itemAtEnd.id) {
                    requestSweetPeaRecord(type, false)
                }
            }
        })

    private fun dataSourceFactory(): DataSource.Factory<Int, Cell> {
        return object : DataSource.Factory<Int, Cell>() {
            override fun create(): DataSource<Int, Cell> {
                val dataSource = SweetPeaRecordDataSource(this@SweetPeaRecordViewModel)
                this@SweetPeaRecordViewModel.dataSource = dataSource
                return dataSource
            }
        }
    }

    /**
     * 请求甜豆记录
     */
    fun requestSweetPeaRecord(type: Int, initial: Boolean) {
        // The duplicate check, the state changes and the API call all run on the worker thread.
        Util.runOnWorkThread({ internalRequestLiveData(type, initial) })
    }

    private fun internalRequestLiveData(type: Int, initial: Boolean) {
        // Drops a request while one is still loading, so a repeated end-of-list callback sends
        // no duplicate page request; an initial load of another type still goes through.
        if (isRefreshing(dataState.loading) && (!initial || type == this.type)) {
            return
        }
        this.type = type
        reducing(initial)
        // After three pages have loaded, a later request asks for page 4 with the stored lastId.
        // An initial request resets to page 1 with cursor 0.
        val requestPage = if (initial) 1 else dataState.page + 1
        val requestLastId = if (initial) 0 else lastId
        getApi2().sweetPeaRecord(
            requestLastId, type, requestPage, 20,
            SweetPeaRecordRequestListener(
                this, initial, type
            )
        )
    }

    /**
     * 服务请求错误时，变换数据和状态
     */
    internal fun reducingError(initial: Boolean) {
        // An initial failure replaces the whole list with one error row. A failed follow-up page
        // keeps the rows already shown and appends a no-more row after them.
        if (initial) {
            dataState = dataState.copy(idList = listOf("id_error"), loading = LoadStatus.FAILURE)
        } else {
            dataState = dataState.copy(
                idList = Collections.add(dataState.idList, "id_no_more"),
                loading = LoadStatus.FAILURE
            )
        }
        notifyStateInvalidate()
    }

    private fun reducing(initial: Boolean) {
        // Only initial loads publish LOADING right away; follow-up page requests leave the status
        // as it was.
        if (initial) {
            dataState = dataState.copy(loading = LoadStatus.LOADING)
            loading.postValue(dataState.loading)
        }
    }

    internal fun reducingResult(initial: Boolean, dataList: List<WalletDetailRecordBean>) {
        if (initial) {
            if (dataList.isEmpty()) {
                dataState = dataState.copy(
                    page = 1, idList = listOf("id_empty"), loading = LoadStatus.SUCCESS
                )
            } else {
                // With 13 records, the list ends with id_no_more. With exactly 20, it ends with
                // id_more_loading, so reaching the end fetches another page, which may be empty.
                val newPageIsEmpty = dataList.size < 20
                val newIdList = Collections.add(
                    dataList.map { it.id.toString() },
                    if (newPageIsEmpty) "id_no_more" else "id_more_loading"
                )
                dataState = dataState.copy(
                    page = 1, idList = newIdList, data = Collections.insertOrReplace(
                        dataState.data, dataList.map { it.id.toString() to it }), loading = LoadStatus.SUCCESS
                )
            }
        } else {
            // An empty follow-up page swaps the loading-more marker for the no-more marker and
            // leaves page unchanged.
            if (dataList.isEmpty()) {
                dataState = dataState.copy(
                    idList = Collections.run {
                        return@run add(
                            remove(dataState.idList, "id_more_loading"), "id_no_more"
                        )
                    })
            } else {
                val newPage = dataState.page + 1
                // Removes the marker, appends the new ids and re-adds the marker, so it stays last
                // even after a short page.
                val newIdList = Collections.run {
                    return@run add(
                        addAll(
                            remove(dataState.idList, "id_more_loading"),
                            dataList.map { it.id.toString() }),
                        "id_more_loading"
                    )
                }
                // The load status is not touched here, so a follow-up page keeps whatever status
                // the initial load set.
                dataState = dataState.copy(
                    page = newPage,
                    idList = newIdList,
                    data = Collections.insertOrReplace(
                        dataState.data, dataList.map { it.id.toString() to it }
                    )
                )
            }
        }
        notifyStateInvalidate()
    }

    /**
     * 调用 invalidate 来通知视图更新
     */
    private fun notifyStateInvalidate() {
        dataSource?.invalidate()
        // Posts only when the status differs from the current LiveData value, which can still lag
        // behind a pending postValue.
        if (loading.value != dataState.loading) {
            loading.postValue(dataState.loading)
        }
    }
}
