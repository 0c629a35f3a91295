/*
 * Works as a process-wide singleton that keeps search results as a ListState and shows them
 * through Paging2, in the same way as PkListViewModel. searchKey holds the key of the latest
 * request, and replies for any other key are dropped. An empty key resets the results instead of
 * sending a query.
 */
package com.rendalia.tianmi.main.live.pk

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.LiveRoomDetail

/**
 * Search of anchors to invite to a PK (pkUserType 3), paged.
 */
object SearchPkController {

    /**
     * Drawn from Paging2's shared counter so that it differs from the other cell types.
     */
    val TYPE_SEARCH_RESULT: Int = Paging2.itemTypeProvider++

    private const val PK_USER_TYPE_SEARCH = 3

    private var searchKey = ""
    /**
     * Because the object holds them, these values outlive any screen, and old results stay until
     * clearSearchResultState resets them.
     */
    private var state = ListState<LiveRoomDetail>()
    private var dataSource: XPageKeyedDataSource? = null

    private val factory by lazy {
        Paging2.providePagedListDataSourceFactory({ state.list.size }, { position, count ->
            Paging2.mapToCell(state.list, position, count) { Cell(TYPE_SEARCH_RESULT, it, state.data[it]) }
        }, { dataSource = it })
    }

    val searchPkUserListData: LiveData<PagedList<Cell>> = Paging2.toLiveData(factory, { it.id }) {
        reqSearchPkUserList(false, searchKey)
    }

    fun reqSearchPkUserList(initial: Boolean, key: String) {
        searchKey = key
        if (key.isEmpty()) {
            clearSearchResultState()
            return
        }
        val page = if (initial) 1 else state.page + 1
        api2.pkUserList(PK_USER_TYPE_SEARCH, key, page, 20, object : ApiRespListener<List<LiveRoomDetail>>() {
            override fun onSuccess(t: List<LiveRoomDetail>) {
                // A reply for an older key is ignored: if the user types "ab" and then "abc", the
                // reply for "ab" stays out of the "abc" list.
                if (key != searchKey) return
                state = Paging2.reduceOnNext(state, initial, t) { "${it.memberId}" }
                dataSource?.invalidate()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (key != searchKey) return
                state = if (initial) state.copy(list = listOf(Paging2.ID_ERROR)) else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
            }
        })
    }

    fun clearSearchResultState() {
        searchKey = ""
        // Sets a fresh, empty state; the invalidate below then empties the shown list as well.
        state = ListState()
        dataSource?.invalidate()
    }
}
