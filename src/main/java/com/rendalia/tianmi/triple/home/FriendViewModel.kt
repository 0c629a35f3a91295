/*
 * Drives a paged friend list. requestFriendList fetches one page through api2, and the reduce
 * methods build a new ListState of item ids plus an id-to-user map. They then invalidate the
 * current data source so Paging recreates it from that state. The data source reads only from
 * dataListState, turning slices of ids into Cells. loading tracks request progress on the UI
 * thread, and a boundary callback asks for the next page.
 */
package com.rendalia.tianmi.triple.home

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
import com.rendalia.tianmi.bean.triple.user.TpUserBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.ItemType
import kotlin.math.max
import kotlin.math.min

class FriendViewModel : ViewModel() {

    /**
     * Replaced on every factory create(), so invalidate() always reaches the source currently
     * backing the list.
     */
    var dataSource: XPageKeyedDataSource? = null
    val loading = MutableLiveData<LoadStatus>()

    /**
     * The only data the data source reads; it is reassigned on the work thread and never edited in
     * place.
     */
    var dataListState = ListState<TpUserBean>()

    /**
     * 20 is the PagedList page size, matching the request limit below.
     */
    val listCall: LiveData<PagedList<Cell>> = friendListDataSource().toLiveData(
        20,
        boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
            // Reaching the "loading more" placeholder requests the next page
            override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                if ("id_more_loading" == itemAtEnd.id) {
                    requestFriendList(false)
                }
            }
        })

    fun requestFriendList(initial: Boolean) {
        // Returns early when isRefreshing reports the current status as in progress, so
        // overlapping requests are skipped.
        if (loading.value.isRefreshing()) return
        Util.runOnUIThread {
            loading.value = LoadStatus.LOADING
        }

        // An initial request asks for page 1; otherwise, with state page 3, it asks for page 4.
        val page = if (initial) 1 else dataListState.page + 1
        val limit = 20
        api2.tripleFriendList(page,limit,object : ApiRespListener<List<TpUserBean>>(){
            override fun onSuccess(result: List<TpUserBean>?) {
                Util.runOnWorkThread {
                    reduceOnNext(initial,result ?: emptyList())
                }
            }

            override fun onFailure(e: Throwable) {
                Util.runOnWorkThread {
                    // Only initial failures reach the base handler; failures on later pages only
                    // update the list state.
                    if (initial){
                        super.onFailure(e)
                    }
                    reduceOnError(initial)
                }
            }
        })
    }

    /**
     * An initial failure resets to page 1 with the single id "id_empty". A later failure keeps the
     * page and passes the list through Paging2.queryOver.
     */
    internal fun reduceOnError(initial: Boolean) {
        dataListState = if (initial) {
            dataListState.copy(page = 1, list = listOf("id_empty"))
        } else {
            dataListState.copy(page = dataListState.page, list = Paging2.queryOver(dataListState.list))
        }
        // The source only mirrors dataListState, so without invalidating it the UI keeps the old
        // list.
        dataSource?.invalidate()
        Util.runOnUIThread {
            loading.value = LoadStatus.FAILURE
        }
    }

    internal fun reduceOnNext(initial: Boolean,list: List<TpUserBean>) {

        dataListState = if (initial) {
            // An empty first page shows the "id_empty" placeholder and clears the user map.
            if (list.size == 0) {
                dataListState.copy(page = 1, list = listOf("id_empty"),data = mapOf())
            } else {
                dataListState.copy(
                    page = 1,
                    list = Paging2.appendData(listOf(),list,diffKeyMapper = { it.memberId.toString() }),
                    data = mutableMapOf<String,TpUserBean>().apply {
                        // Keys use the same memberId string as diffKeyMapper, so loadRange can
                        // find each id's user.
                        putAll(list.map { it.memberId.toString() to it })
                    }
                )
            }
        } else {
            // An empty later page keeps the page number and the map, so the next request asks for
            // the same page again.
            if (list.size == 0) {
                dataListState.copy(
                    page = dataListState.page,
                    list = Paging2.queryOver(dataListState.list),
                    data = dataListState.data
                )
            } else {

                // The page only advances when rows arrive; with state page 2, a successful page 3
                // stores 3.
                val page = dataListState.page + 1
                dataListState.copy(
                    page = page,
                    list = Paging2.appendData(dataListState.list,list,
                        diffKeyMapper = { it.memberId.toString() }
                    ),
                    data = dataListState.data.toMutableMap().apply {
                        // A user that appears again under the same memberId replaces the stored
                        // entry.
                        putAll(list.map { it.memberId.toString() to it })
                    }
                )
            }
        }
        Util.log("friend====" + dataListState.list.joinToString(separator = ","))

        dataSource?.invalidate()
        Util.runOnUIThread {
            loading.value = LoadStatus.SUCCESS
        }
    }

    private fun friendListDataSource(): DataSource.Factory<Int, Cell> {
        return object : DataSource.Factory<Int, Cell>() {
            override fun create(): DataSource<Int, Cell> {
                val source = object : XPageKeyedDataSource() {
                    // The count is the number of ids, placeholder ids included.
                    override fun totalCount(): Int {
                        return dataListState.list.size
                    }

                    override fun loadRange(start: Int, count: Int): List<Cell> {
                        // The bounds are clamped; with 45 ids, start 40 and count 20 gives ids 40
                        // to 44. Ids that superProcessCell does not handle become friend cells,
                        // and their user is null when it is missing from the map.
                        return Paging2.safelySubList(dataListState.list, max(0,start), min(dataListState.list.size,start + count)).map { itemId ->
                            Paging2.superProcessCell(itemId)
                                ?: Cell(ItemType.friendUserItem, itemId,dataListState.data[itemId])
                        }
                    }
                }
                dataSource = source
                return source
            }
        }
    }
}
