/*
 * Pages the exposure-card list, with `state` as the only source. The factory maps cells from it,
 * and each reply folds into it and then invalidates the current data source so Paging rebuilds.
 * requestApiExposureList(true) starts again from page 1, raises the request id and reports
 * LOADING. Paging's load-more calls it with false to fetch the next page. Replies are checked
 * against requestId, so a result from a superseded refresh is dropped.
 */
package com.rendalia.tianmi.main.home.exposureCard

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
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.main.ItemType

/**
 * Users promoted with an exposure card, paged, as ItemType.exposureCard cells.
 */
class ExposureCardViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    private var state = ListState<HomeFriendsBean>()
    private var dataSource: XPageKeyedDataSource? = null
    /**
     * The id rises only on initial loads; load-more reuses the current id, so a refresh also drops
     * any load-more still in flight.
     */
    private var requestId = 0

    val exposureListCall: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { state.list.size },
            load = { start, count ->
                val s = state
                Paging2.mapToCell(s.list, start, count) { id -> Cell(ItemType.exposureCard, id, s.data[id]) }
            },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { requestApiExposureList(false) }
    )

    fun requestApiExposureList(initial: Boolean) {
        // If refresh runs twice, the first request carries id 1 and the second id 2; when the
        // first reply arrives, 1 != 2 and it is ignored.
        val id = if (initial) ++requestId else requestId
        if (initial) {
            // Only initial loads report LOADING, but every reply that is kept reports SUCCESS or
            // FAILURE.
            loading.value = LoadStatus.LOADING
        }
        val page = if (initial) 1 else state.page + 1
        getApi2().getApiExposureList(page, 20, object : ApiRespListener<List<HomeFriendsBean>>() {
            override fun onSuccess(t: List<HomeFriendsBean>) {
                if (id != requestId) return
                // Rows are keyed by memberId as a string, so each member appears only once across
                // pages.
                state = Paging2.reduceOnNext(state, initial, t) { it.memberId.toString() }
                dataSource?.invalidate()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (id != requestId) return
                // An initial failure resets page to 1 and clears the data, leaving only the error
                // marker. A later failure keeps the loaded rows and rewrites the list through
                // Paging2.queryOver.
                state = if (initial) state.copy(page = 1, list = listOf(Paging2.ID_ERROR), data = emptyMap())
                else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    fun reportExposureClick(memberId: Int, clickType: String) {
        // The listener is empty, so the report's result and any failure are left to
        // ApiRespListener's defaults.
        getApi2().reportExposureClick(memberId, clickType, object : ApiRespListener<Any>() {})
    }
}
