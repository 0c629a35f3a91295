/*
 * Loads the draw history page by page into a ListState, which the paged list reads through a data
 * source. Each reply copies the state with its new rows or with an empty, error or end marker,
 * then invalidates the data source so the list reloads from that state. requestId ties each reply
 * to the query that started it, and the stored itemType and screenType let the list's load-more
 * repeat the same query.
 */
package com.rendalia.tianmi.main.game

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
import com.rendalia.tianmi.bean.game.GameHistoryBean

/**
 * Paged draw history of one game type ([itemType]) for one month (0 this, 1 last, 2 the one
 * before). A new query restarts at page 1; answers of an older query are dropped.
 */
class GameHistoryModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    /**
     * Replaced by a new copy on each reply and never changed in place, so the load lambda reads a
     * consistent list and map.
     */
    private var state = ListState<GameHistoryBean>()
    /**
     * Given by the factory's setter; it is what each reply invalidates to make the list reload.
     */
    private var dataSource: XPageKeyedDataSource? = null
    private var itemType = 0
    private var screenType = 0
    /**
     * Query generation: each initial request moves it on, and a reply counts only while it still
     * matches.
     */
    private var requestId = 0

    val gameListCall: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { state.list.size },
            load = { start, count ->
                val s = state
                Paging2.mapToCell(s.list, start, count) { id ->
                    Paging2.superProcessCell(id) ?: Cell(GameHistoryAdapter.itemTypeHistory, id, s.data[id])
                }
            },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { reqGameHistory(false, itemType, screenType) }
    )

    fun reqGameHistory(initial: Boolean, itemType: Int, screenType: Int) {
        this.itemType = itemType
        this.screenType = screenType
        // A load-more reuses the current id, so it is dropped as well once a newer initial query
        // has started.
        val id = if (initial) ++requestId else requestId
        if (initial) {
            loading.value = LoadStatus.LOADING
        }
        // The page only moves on after a non-empty success, so a failed load-more asks for the
        // same page again.
        val page = if (initial) 1 else state.page + 1
        getApi2().gameHistory(itemType, screenType, page, 20, object : ApiRespListener<List<GameHistoryBean>>() {
            override fun onSuccess(t: List<GameHistoryBean>) {
                // Example: a query for this month gets id 1, the user switches to last month (id
                // 2), and the late reply of id 1 is ignored.
                if (id != requestId) return
                // Rows have no id of their own, so each gets its running position as key.
                val offset = if (initial) 0 else state.data.size
                val keyed = t.mapIndexed { i, bean -> (offset + i).toString() to bean }
                state = if (initial) {
                    // An empty first page shows the empty marker instead of rows.
                    if (t.isEmpty()) state.copy(page = 1, list = listOf(Paging2.ID_EMPTY), data = emptyMap())
                    else state.copy(page = 1, list = Paging2.appendData(emptyList(), keyed) { it.first }, data = keyed.toMap())
                } else {
                    // An empty later page marks the end of the list through queryOver, keeping the
                    // rows already loaded.
                    if (t.isEmpty()) state.copy(list = Paging2.queryOver(state.list))
                    else state.copy(page = state.page + 1, list = Paging2.appendData(state.list, keyed) { it.first }, data = state.data + keyed)
                }
                dataSource?.invalidate()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (id != requestId) return
                // A failed first page shows the error marker; a failed later page ends the list.
                state = if (initial) state.copy(page = 1, list = listOf(Paging2.ID_ERROR), data = emptyMap())
                else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
                loading.value = LoadStatus.FAILURE
            }
        })
    }
}
