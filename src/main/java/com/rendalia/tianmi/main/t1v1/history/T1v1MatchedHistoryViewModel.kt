/*
 * Loads the quick-match history page by page and feeds it to the paged list. request() starts over
 * from page 1, and reaching the end of the list calls request(false) for the next page. Each
 * answer is folded into the ListState, and the data source is invalidated so that the list is
 * rebuilt from that state. requestId lets only answers of the newest round change it.
 */
package com.rendalia.tianmi.main.t1v1.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.t1v1.T1v1MatchedHistoryInfo

class T1v1MatchedHistoryViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    /**
     * Replaced as a whole on each answer, never changed in place here.
     */
    private var state = ListState<T1v1MatchedHistoryInfo>()
    /**
     * The data source the factory created last, so invalidate() reaches the one the list is using.
     */
    private var dataSource: XPageKeyedDataSource? = null
    private var requestId = 0

    /**
     * count and load read state only when the data source asks. load copies state into s first, so
     * all cells of one call come from one snapshot.
     */
    val dataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { state.list.size },
            load = { start, count ->
                val s = state
                Paging2.mapToCell(s.list, start, count) { id ->
                    Cell(T1v1MatchedHistoryAdapter.itemTypeHistory, id, s.data[id])
                }
            },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { request(false) }
    )

    fun request() {
        request(true)
    }

    private fun request(initial: Boolean) {
        // A load-more keeps the current id, so its answer still counts unless a refresh has
        // started since.
        val id = if (initial) ++requestId else requestId
        if (initial) {
            // Only a refresh shows the loading state; a load-more reports only SUCCESS or FAILURE
            // when it ends.
            loading.value = LoadStatus.LOADING
        }
        // Example: with state.page at 3, a load-more asks for page 4, and a refresh asks for page
        // 1 whatever state holds. Pages are 20 rows.
        val page = if (initial) 1 else state.page + 1
        getApi2().t1v1MatchedHistory(page, 20, object : ApiRespListener<List<T1v1MatchedHistoryInfo>?>() {
            override fun onSuccess(t: List<T1v1MatchedHistoryInfo>?) {
                // An answer from an older round that arrives after a refresh began is dropped.
                if (id != requestId) return
                // The same user may be met several times; each meeting has its own time.
                state = Paging2.reduceOnNext(state, initial, t.orEmpty()) { "${it.memberId}_${it.talkTime}" }
                dataSource?.invalidate()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (id != requestId) return
                // A failed refresh leaves only the error cell and empties the data. A failed
                // load-more keeps the rows and passes the list through Paging2.queryOver.
                state = if (initial) state.copy(page = 1, list = listOf(Paging2.ID_ERROR), data = emptyMap())
                else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
                loading.value = LoadStatus.FAILURE
            }
        })
    }
}
