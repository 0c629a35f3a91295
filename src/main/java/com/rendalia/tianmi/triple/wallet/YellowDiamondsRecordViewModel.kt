/*
 * Loads yellow-diamond wallet records from api2 in pages of 20 and shows them as a Paging 2 list.
 * requestCharmRecord fetches a page, then reduceOnNext or reduceOnError builds a new dataListState
 * on a worker thread and invalidates the current data source, so the factory builds a fresh
 * XPageKeyedDataSource that reads the updated state. The boundary callback asks for the next page
 * when the last loaded cell has id "id_more_loading". The loading LiveData is always written on
 * the UI thread and moves from LOADING to SUCCESS or FAILURE.
 */
package com.rendalia.tianmi.triple.wallet

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.ItemType

class YellowDiamondsRecordViewModel: ViewModel(){
    /**
     * The factory sets this to the newest source, and each state change invalidates it.
     */
    var dataSource: XPageKeyedDataSource ?= null
    val loading = MutableLiveData<LoadStatus>()
    var dataListState = ListState<WalletDetailRecordBean>()
    /**
     * Cursor sent with the next non-initial request, taken from the last record of the latest
     * page; null after an empty page.
     */
    private var lastId : Int ?= null
    /**
     * Type of the current query; responses carrying any other type are dropped.
     */
    var type = 0
    fun requestCharmRecord(type : Int,initial : Boolean) {
        // Re-entrant calls for the same type are dropped while a load is in flight; this also
        // stops the boundary callback from firing a second next-page request for the same page.
        if (loading.value.isRefreshing() && (!initial || type == this.type)) {
            return
        }
        this.type=type
        Util.runOnUIThread {
            loading.value = LoadStatus.LOADING
        }
        // Example: after page 3 a non-initial call asks for page 4 using lastId, while an initial
        // call asks for page 1 with cursor 0.
        val nextPage = if (initial) 1 else dataListState.page + 1
        val theLastId = if(initial) 0 else lastId
        api2.chargeYellowDiamondsRecord(theLastId, type,nextPage,20,object : ApiRespListener<List<WalletDetailRecordBean>>(){
            override fun onSuccess(t: List<WalletDetailRecordBean>) {
                // A newer request with another type has replaced this one, so its result would mix
                // lists.
                if (type != this@YellowDiamondsRecordViewModel.type) return
                Util.runOnWorkThread {
                    reduceOnNext(initial, t)
                    // Runs after reduceOnNext, so the stored cursor always matches the page just
                    // added to the list.
                    lastId = t.lastOrNull()?.id
                }
            }

            override fun onFailure(e: Throwable) {
                if (type != this@YellowDiamondsRecordViewModel.type) return
                Util.runOnWorkThread {
                    // Only failures of the first page go to the listener's default failure
                    // handling.
                    if (initial) {
                        super.onFailure(e)
                    }
                    reduceOnError(initial)
                }
            }
        })
    }

    @WorkerThread
    private fun reduceOnNext(
        initial: Boolean,
        data: List<WalletDetailRecordBean>
    ) {
        val prevState = dataListState
        dataListState = if (initial) {
            if (data.isNullOrEmpty()) {
                // An empty first page becomes one "id_empty" cell with no records behind it.
                prevState.copy(page = 1, list = listOf("id_empty"), data = emptyMap())
            } else {
                prevState.copy(
                    page = 1,
                    list = Paging2.appendData(emptyList(),data){it.id.toString()},
                    data = emptyMap<String, WalletDetailRecordBean>().toMutableMap().apply { if(data != null) putAll(data.map { it.id.toString() to it})}
                )
            }
        } else {
            if (data.isNullOrEmpty()) {
                // An empty later page leaves the page number as it was and passes the list through
                // Paging2.queryOver.
                prevState.copy(list = Paging2.queryOver(prevState.list))
            } else {
                prevState.copy(
                    page = prevState.page + 1,
                    list = Paging2.appendData(prevState.list,data){it.id.toString()},
                    data = prevState.data.toMutableMap().apply { putAll(data.map { it.id.toString() to it}) }
                )
            }
        }
        // The invalidation makes Paging rebuild its list from the new dataListState.
        dataSource?.invalidate()
        Util.runOnUIThread {
            loading.value = LoadStatus.SUCCESS
        }
    }

    @WorkerThread
    private fun reduceOnError(initial: Boolean) {
        val prevState = dataListState
        this.dataListState = if (initial) {
            // Unlike an empty result, this keeps the old data map and only replaces the id list.
            prevState.copy(page = 1, list = listOf("id_empty"))
        } else {
            prevState.copy(list = Paging2.queryOver(prevState.list))
        }
        dataSource?.invalidate()
        Util.runOnUIThread {
            loading.value = LoadStatus.FAILURE
        }
    }

    /**
     * Pages of 20 cells come from whichever source the factory made last.
     */
    val charmRecordList: LiveData<PagedList<Cell>> =
        createDataSourceFactory().toLiveData(
            20,
            boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
                override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                    // Reaching the "loading more" cell requests the next page
                    if ("id_more_loading" == itemAtEnd.id) {
                        requestCharmRecord(type,false)
                    }
                }
            })

    private fun createDataSourceFactory(): DataSource.Factory<Int, Cell> {
        return object : DataSource.Factory<Int, Cell>() {
            override fun create(): DataSource<Int, Cell> {
                val newDataSource = object : XPageKeyedDataSource() {
                    override fun totalCount(): Int {
                        return dataListState.list.size
                    }

                    @WorkerThread
                    override fun loadRange(startPosition: Int, loadCount: Int): List<Cell> {
                        val start = 0.coerceAtLeast(startPosition)
                        // Example: with 45 ids, startPosition 40 and loadCount 20 give end 45.
                        val end = dataListState.list.size.coerceAtMost(startPosition + loadCount)
                        return Paging2.safelySubList(dataListState.list, start, end).map {
                            // Cells that Paging2.superProcessCell returns are used as they are,
                            // and other ids become record items with their record looked up in
                            // data.
                            Paging2.superProcessCell(it) ?: Cell(
                                ItemType.yellowDiamondsItem,
                                it,
                                dataListState.data[it]
                            )
                        }
                    }
                }
                dataSource =  newDataSource
                return newDataSource
            }
        }
    }

}
