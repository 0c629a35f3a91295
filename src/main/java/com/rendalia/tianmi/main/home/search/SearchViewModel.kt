package com.rendalia.tianmi.main.home.search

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
import com.rendalia.tianmi.bean.SearchInfo
import com.rendalia.tianmi.bean.SearchRespInfo

/**
 * Paged results of member/indexSearch for the current key; a new key restarts at page 1 and
 * answers for an older key are dropped.
 */
class SearchViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    private var state = ListState<SearchInfo>()
    private var dataSource: XPageKeyedDataSource? = null
    private var content = ""
    private var requestId = 0

    val searchResultList: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { state.list.size },
            load = { start, count ->
                val s = state
                Paging2.mapToCell(s.list, start, count) { id -> Cell(SearchAdapter.itemTypeSearch, id, s.data[id]) }
            },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { request(content, false) }
    )

    fun request(content: String, initial: Boolean) {
        if (content.isEmpty()) return
        this.content = content
        val id = if (initial) ++requestId else requestId
        if (initial) {
            loading.value = LoadStatus.LOADING
        }
        val page = if (initial) 1 else state.page + 1
        getApi2().memberSearch(content, page, 20, object : ApiRespListener<SearchRespInfo>() {
            override fun onSuccess(t: SearchRespInfo) {
                if (id != requestId) return
                state = Paging2.reduceOnNext(state, initial, t.content.orEmpty()) { it.id.toString() }
                dataSource?.invalidate()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (id != requestId) return
                state = if (initial) state.copy(page = 1, list = listOf(Paging2.ID_ERROR), data = emptyMap())
                else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * The search box was emptied: the results go away.
     */
    fun searchClear() {
        requestId++
        content = ""
        state = ListState()
        dataSource?.invalidate()
        loading.value = LoadStatus.IDLE
    }
}
