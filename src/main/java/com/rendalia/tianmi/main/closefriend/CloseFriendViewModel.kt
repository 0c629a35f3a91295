/*
 * Keeps the close-friend pages in an immutable ListState and exposes them as a PagedList of cells.
 * Each time the state is replaced, the current data source is invalidated so the pager reloads
 * from the new state. request() starts over at page 1, and the pager's loadMore asks for the next
 * page. Replies are checked against requestId, so a reply to an outdated request is dropped.
 */
package com.rendalia.tianmi.main.closefriend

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
import com.rendalia.tianmi.bean.CloseFriendInfo
import com.rendalia.tianmi.main.ItemType

/**
 * The user's close friends (intimacy list), paged, as ItemType.bestFriend cells.
 */
class CloseFriendViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    private var state = ListState<CloseFriendInfo>()
    private var dataSource: XPageKeyedDataSource? = null
    private var requestId = 0

    /**
     * The load reads state once, so ids and data come from the same snapshot even if state is
     * replaced during the load.
     */
    val dataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { state.list.size },
            load = { start, count ->
                val snapshot = state
                Paging2.mapToCell(snapshot.list, start, count) { id -> Cell(ItemType.bestFriend, id, snapshot.data[id]) }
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
        // Only a refresh takes a new id. A load-more reuses the current id, so a refresh started
        // while it is in flight outdates it. For example, a load-more carrying id 2 that returns
        // after a refresh set id 3 is ignored.
        val id = if (initial) ++requestId else requestId
        if (initial) {
            loading.value = LoadStatus.LOADING
        }
        // Pages are 1-based, with 20 friends per request.
        val page = if (initial) 1 else state.page + 1
        getApi2().intimacyFriendList(page, 20, object : ApiRespListener<List<CloseFriendInfo>?>() {
            override fun onSuccess(t: List<CloseFriendInfo>?) {
                if (id != requestId) return
                // A null reply is folded in as an empty page, and rows are keyed by memberId.
                state = Paging2.reduceOnNext(state, initial, t.orEmpty()) { it.memberId.toString() }
                dataSource?.invalidate()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (id != requestId) return
                // A failed first page leaves only the error row and clears the data. A failed
                // later page keeps the rows and lets queryOver rework the ids.
                state = if (initial) state.copy(page = 1, list = listOf(Paging2.ID_ERROR), data = emptyMap())
                else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
                // FAILURE is posted for load-more failures as well as for a failed refresh.
                loading.value = LoadStatus.FAILURE
            }
        })
    }
}
