/*
 * Keeps the blacklist as a ListState in a process-wide object and shows it through Paging2. Each
 * request folds a page into state and then invalidates the data source so the paged list rebuilds.
 * loading reports progress for the first page only. A successful removal edits state directly
 * instead of reloading the list.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.tools.Util

/**
 * The anchor's blacklist shown in the live room's settings, paged, with removal.
 */
object LiveMoreBlackController {

    val TYPE_BLACK_USER: Int = Paging2.itemTypeProvider++

    val loading = MutableLiveData<LoadStatus>()

    private var state = ListState<BlackListBean.ContentBean>()
    private var dataSource: XPageKeyedDataSource? = null

    private val factory by lazy {
        Paging2.providePagedListDataSourceFactory({ state.list.size }, { position, count ->
            Paging2.mapToCell(state.list, position, count) { Cell(TYPE_BLACK_USER, it, state.data[it]) }
        }, { dataSource = it })
    }

    /**
     * The paged list's callback asks for the page after the one that state records.
     */
    val contactFollows: LiveData<PagedList<Cell>> = Paging2.toLiveData(factory, { it.id }) {
        reqBlackedList(false)
    }

    fun reqBlackedList(initial: Boolean) {
        if (initial) loading.value = LoadStatus.LOADING
        val page = if (initial) 1 else state.page + 1
        api2.memberBlackList(page, 20, object : ApiRespListener<BlackListBean>() {
            override fun onSuccess(t: BlackListBean) {
                if (initial) loading.value = LoadStatus.SUCCESS
                // A missing content list counts as an empty page. Rows are keyed by memberId as a
                // string, and the removal below relies on that key.
                state = Paging2.reduceOnNext(state, initial, t.content.orEmpty()) { "${it.memberId}" }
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

    /**
     * Takes the user off the blacklist and out of the shown list.
     */
    fun getRemoveBalcked(roomNo: String, memberId: String, blackType: String) {
        api2.roomCancelBlackUser(roomNo, memberId, blackType, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已移出黑名单")
                // Drops the member's key from both the row order and the data map: removing "42"
                // from ["42", "7"] leaves ["7"].
                state = state.copy(list = state.list.filterNot { it == memberId }, data = state.data - memberId)
                // Entries that start with id_ are treated as markers, not users. When only markers
                // remain, the list becomes the single empty marker.
                if (state.list.none { !it.startsWith("id_") }) state = state.copy(list = listOf(Paging2.ID_EMPTY))
                dataSource?.invalidate()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // Only a server error that carries a non-empty tip is shown to the user.
                if (e is ServerException && !e.respTip.isNullOrEmpty()) Util.showToast(e.respTip)
            }
        })
    }
}
