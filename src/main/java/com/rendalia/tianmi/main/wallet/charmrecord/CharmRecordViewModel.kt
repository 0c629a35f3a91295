/*
 * Keeps a paged list of charm records for one record type and loads pages of 20 from the API on a
 * worker thread. Each response is reduced into an immutable CharmRecordViewDataState, which holds
 * the page, an ordered idList with marker ids and records keyed by id. After each reduction the
 * current data source is invalidated, so Paging builds a new one from the factory. Responses for a
 * type other than the current one are dropped.
 */
package com.rendalia.tianmi.main.wallet.charmrecord

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections.add
import com.rendalia.tianmi.basic.adapters.Collections.addAll
import com.rendalia.tianmi.basic.adapters.Collections.insertOrReplace
import com.rendalia.tianmi.basic.adapters.Collections.remove
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.tools.Util

class CharmRecordViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    /**
     * This is the most recent source made by the factory, and invalidating it is how every state
     * change reaches the list.
     */
    var dataSource: XPageKeyedDataSource? = null
    var dataState = CharmRecordViewDataState()
    /**
     * Holds the id of the last record in the latest successful response and is sent as the cursor
     * for follow-up pages; initial requests send 0 instead.
     */
    internal var lastId: Int? = null
    var type: Int = 0

    val charmRecordList = dataSourceFactory().toLiveData(
        pageSize = 20,
        boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
            override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                // Only the loading marker at the end triggers a fetch, so a list ending in
                // id_no_more, id_empty or id_error stops paging.
                if ("id_more_loading" == itemAtEnd.id) {
                    requestCharmRecord(type, false)
                }
            }
        }
    )

    private fun dataSourceFactory(): DataSource.Factory<Int, Cell> {
        return object : DataSource.Factory<Int, Cell>() {
            override fun create(): DataSource<Int, Cell> {
                return CharmRecordDataSource(this@CharmRecordViewModel).apply {
                    dataSource = this
                }
            }
        }
    }

    fun requestCharmRecord(type:Int,initial: Boolean) {
        Util.runOnWorkThread { internalRequestLiveData(type,initial) }
    }


    private fun internalRequestLiveData(type:Int,initial: Boolean) {
        // A refresh in progress blocks follow-up pages and repeats of the same type, but an
        // initial load for another type still runs; for example, requesting type 1 while type 0
        // loads switches type to 1, and the type 0 reply is discarded.
        if (dataState.loading.isRefreshing && (!initial || type == this.type)) return
        this.type = type
        reducing(initial)
        val page = (if (initial) 1 else dataState.page + 1)
        val lastId = if (initial) 0 else lastId
        api2.charmRecord(
            lastId,type,page, 20,
            object : ApiRespListener<List<WalletDetailRecordBean>>() {
                override fun onSuccess(t: List<WalletDetailRecordBean>) {
                    if (type != this@CharmRecordViewModel.type) return
                    // Success is reduced on a worker thread, while failures are reduced directly
                    // on the callback's thread.
                    Util.runOnWorkThread(InternalRequestSuccess(this@CharmRecordViewModel, initial, t))
                }

                override fun onFailed(e: Throwable) {
                    if (type != this@CharmRecordViewModel.type) return
                    reducingError(initial)
                }
            }
        )
    }

    private fun reducing(initial: Boolean) {
        if (initial) {
            dataState = dataState.copy(loading = LoadStatus.LOADING)
            loading.postValue(dataState.loading)
        }
    }

    internal fun reducingResult(initial: Boolean, dataList: List<WalletDetailRecordBean>) {
        if (initial) {
            dataState = if (dataList.isEmpty()) {
                dataState.copy(
                    page = 1,
                    idList = listOf("id_empty"),
                    loading = LoadStatus.SUCCESS
                )
            } else {
                // A short page means nothing more follows: 20 records end with id_more_loading,
                // while 7 records end with id_no_more.
                val noMoreData = dataList.size < 20
                val idList = dataList.map { it.id.toString() }
                    .run {
                        if (noMoreData) this.add("id_no_more")
                        else this.add("id_more_loading")
                    }
                // Records go into the existing map keyed by id string, and the map is not cleared
                // on an initial load.
                val data = dataState.data.insertOrReplace(dataList.map { it.id.toString() to it })
                dataState.copy(
                    page = 1,
                    idList = idList,
                    data = data,
                    loading = LoadStatus.SUCCESS
                )
            }
        } else {
            dataState = if (dataList.isEmpty()) {
                dataState.copy(
                    idList = dataState.idList.remove("id_more_loading").add("id_no_more")
                )
            } else {
                val page = dataState.page + 1
                val idList = dataState.idList.remove("id_more_loading")
                    .addAll(dataList.map { it.id.toString() })
                    .add("id_more_loading")
                val data = dataState.data.insertOrReplace(dataList.map { it.id.toString() to it })
                dataState.copy(
                    page = page,
                    idList = idList,
                    data = data
                )
            }
        }

        notifyStateInvalidate()


    }

    internal fun reducingError(initial: Boolean) {

        dataState = if (initial) {
            dataState.copy(idList = listOf("id_error"), loading = LoadStatus.FAILURE)
        } else {
            // A failed follow-up page appends id_no_more, which becomes the last cell, so the
            // boundary callback stops asking for more.
            dataState.copy(
                idList = dataState.idList.add("id_no_more"),
                loading = LoadStatus.FAILURE
            )
        }
        notifyStateInvalidate()
    }

    private fun notifyStateInvalidate() {
        dataSource?.invalidate()
        if (loading.value != dataState.loading) {
            loading.postValue(dataState.loading)
        }
    }

}
