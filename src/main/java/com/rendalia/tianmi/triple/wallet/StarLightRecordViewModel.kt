/*
 * Pages star light wallet records from the API into a paged list of cells that is backed by an
 * in-memory list state. requestCharmRecord asks for 20 records at a time and handles each response
 * on a work thread. The reduce functions rebuild dataListState and then invalidate the current
 * data source, so the next source created by the factory slices that state into cells. Loading
 * status is posted on the UI thread. The boundary callback requests the next page when the last
 * loaded cell is the more-loading marker.
 */
package com.rendalia.tianmi.triple.wallet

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
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.tools.Util.Companion.runOnUIThread
import com.rendalia.tianmi.tools.Util.Companion.runOnWorkThread
import com.rendalia.tianmi.triple.ItemType
import kotlin.math.max
import kotlin.math.min

class StarLightRecordViewModel: ViewModel() {


    /**
     * Id of the last record in the previous response, sent as the cursor for the next page; an
     * empty response sets it back to null.
     */
    private var lastId: Int? = null
    /**
     * Kept so the boundary callback can keep paging with the same type filter.
     */
    var type: Int = 0
    /**
     * Only initial calls bump this. A response whose captured seq no longer matches is discarded,
     * so an older first-page or next-page response cannot overwrite a refreshed list.
     */
    @Volatile
    private var requestSeq = 0

    /**
     * Loads one page of records. An initial call restarts at page 1 with last id 0, and a later
     * call continues from the stored page and last id. Later calls made while a load is running
     * are dropped, and an initial call supersedes any running load.
     */
    fun requestCharmRecord(type: Int, initial: Boolean) {
        if (!initial && loading.value.isRefreshing) { return }
        val seq = if (initial) ++requestSeq else requestSeq
        this.type = type
        runOnUIThread { loading.value = LoadStatus.LOADING }
        // The page number comes from the list state. After an initial success page is 1, so the
        // next call asks for page 2, and a non-empty response then sets page to 2.
        val nextPage = if (initial) 1 else dataListState.page + 1
        val theLastId = if (initial) 0 else lastId
        getApi2().chargeStarLightRecord(
            theLastId,
            type,
            nextPage,
            20,
            object : ApiRespListener<List<WalletDetailRecordBean>>() {
                override fun onSuccess(t: List<WalletDetailRecordBean>) {
                    runOnWorkThread {
                        if (seq != requestSeq) return@runOnWorkThread
                        reduceOnNext(initial, t)
                        // Set after reducing, so the next call's cursor is the last id of this
                        // page.
                        lastId = t.lastOrNull()?.id
                    }
                }

                override fun onFailure(e: Throwable) {
                    runOnWorkThread {
                        if (seq != requestSeq) return@runOnWorkThread
                        if (initial) {
                            // Default failure handling runs only for the first page; a failed
                            // later page only changes the end of the list.
                            super.onFailure(e)
                        }
                        reduceOnError(initial)
                    }
                }
            })
    }

    /* * * * * * * * * * * * * * * * * * * * * * State * * * * * * * * * * * * * * * * * * * * * * * */


    var dataSource: XPageKeyedDataSource? = null
    val loading = MutableLiveData<LoadStatus>()
    var dataListState = ListState<WalletDetailRecordBean>()
    val charmRecordList = dataSourceFactory().toLiveData(
        20,
        boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
            override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                // Paging continues only while the last loaded cell has the "id_more_loading" id;
                // any other final cell stops further requests.
                if ("id_more_loading" == itemAtEnd.id) {
                    requestCharmRecord(type, false)
                }
            }
        }
    )

    private fun reduceOnError(initial: Boolean) {
        dataListState = dataListState.run {
            // A failed first load replaces the whole list with a single "id_empty" cell and resets
            // to page 1.
            if (initial) copy(1, listOf("id_empty"))
            else copy(list = Paging2.queryOver(list))
        }
        // The state is replaced by a copy, so the current source must be invalidated before the
        // paged list reads the new state.
        dataSource?.invalidate()
        runOnUIThread { loading.value = LoadStatus.FAILURE }
    }

    private fun reduceOnNext(initial: Boolean, data: List<WalletDetailRecordBean>) {
        dataListState = dataListState.run {
            if (initial) {
                if (data.isEmpty()) {
                    copy (1, listOf("id_empty"), mapOf())
                } else {
                    // The list holds record ids as strings, and the data map links each id to its
                    // bean so that loadRange can attach it.
                    copy(page = 1, list = Paging2.appendData(listOf(), data) { it.id.toString() }, data = emptyMap<String, WalletDetailRecordBean>().toMutableMap().apply { putAll(data.map { Pair(it.id.toString(), it) }) })
                }
            } else {
                if (data.isEmpty()) {
                    // An empty later page leaves page unchanged, so the next call asks for the
                    // same page number again.
                    copy(page, Paging2.queryOver(list))
                } else {
                    val nextPage = page + 1
                    copy(nextPage, Paging2.appendData(list, data) { it.id.toString() }, this.data.toMutableMap().apply { putAll(data.map { Pair(it.id.toString(), it) }) })
                }
            }
        }
        dataSource?.invalidate()
        runOnUIThread { loading.value = LoadStatus.SUCCESS }
    }



    private fun dataSourceFactory() = object : DataSource.Factory<Int, Cell>() {
        override fun create(): DataSource<Int, Cell> {
            return object : XPageKeyedDataSource() {
                override fun loadRange(start: Int, count: Int): List<Cell> {
                    // Start and end are clamped to 0 and the list size, so a range past the end
                    // yields fewer cells.
                    val range = Paging2.safelySubList(dataListState.list, max(0, start), min(dataListState.list.size, start + count))
                    // Paging2.superProcessCell handles marker ids; any other id becomes a
                    // starLightItem cell carrying its record from the data map.
                    return range.map { id -> Paging2.superProcessCell(id) ?: Cell(ItemType.starLightItem, id, dataListState.data[id]) }
                }

                override fun totalCount(): Int {
                    return dataListState.list.size
                }
            }.also { dataSource = it }
        }
    }
}
