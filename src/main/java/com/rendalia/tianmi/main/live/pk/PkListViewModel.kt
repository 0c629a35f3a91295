/*
 * Keeps one anchor list as a ListState and shows it through Paging2. Each reply is folded into
 * state, and the current data source is then invalidated so the paged list is rebuilt from the new
 * state. reqPkUserList(true, type) starts a tab; the paged list's own callback then asks for
 * further pages with the type last used.
 */
package com.rendalia.tianmi.main.live.pk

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
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.LiveRoomDetail

/**
 * One tab of anchors to invite to a PK (pkUserType: 1 friends, 2 followed), paged.
 */
class PkListViewModel : ViewModel() {

    companion object {
        /**
         * Takes the shared counter's value and advances it, so this type differs from the other
         * types drawn from that counter.
         */
        val TYPE_PK_USER: Int = Paging2.itemTypeProvider++
    }

    val loading = MutableLiveData<LoadStatus>()

    private var pkUserType = 1
    private var state = ListState<LiveRoomDetail>()
    private var dataSource: XPageKeyedDataSource? = null

    private val factory by lazy {
        // These lambdas read state when called, so a new state shows only after invalidation; the
        // last lambda keeps the newest data source for that.
        Paging2.providePagedListDataSourceFactory({ state.list.size }, { position, count ->
            Paging2.mapToCell(state.list, position, count) { Cell(TYPE_PK_USER, it, state.data[it]) }
        }, { dataSource = it })
    }

    val pkUserListData: LiveData<PagedList<Cell>> = Paging2.toLiveData(factory, { it.id }) {
        reqPkUserList(false, pkUserType)
    }

    fun reqPkUserList(initial: Boolean, pkUserType: Int) {
        this.pkUserType = pkUserType
        if (initial) loading.value = LoadStatus.LOADING
        // A later request follows the page that state records: if state.page is 1, it asks for
        // page 2.
        val page = if (initial) 1 else state.page + 1
        api2.pkUserList(pkUserType, "", page, 20, object : ApiRespListener<List<LiveRoomDetail>>() {
            override fun onSuccess(t: List<LiveRoomDetail>) {
                if (initial) loading.value = LoadStatus.SUCCESS
                state = Paging2.reduceOnNext(state, initial, t) { "${it.memberId}" }
                dataSource?.invalidate()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (initial) loading.value = LoadStatus.FAILURE
                // A failed first page shows only the error marker; a failed later page leaves the
                // list to Paging2.queryOver.
                state = if (initial) state.copy(list = listOf(Paging2.ID_ERROR)) else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
            }
        })
    }
}
