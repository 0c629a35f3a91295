/*
 * Loads the guard member list page by page and exposes it as a PagedList of Cell. request fetches
 * 20 items per page. Each response is reduced on a worker thread into a fresh copy of
 * SHMyListState, which holds an ordered id list, an id-to-item map, the top item and the page
 * number. Invalidating the stored data source then makes the paging factory rebuild its cells from
 * that state. Marker ids such as "id_more_loading", "id_no_more", "id_empty" and "id_error" sit in
 * the same id list as the items.
 */
package com.rendalia.tianmi.main.shouhu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SHListItemInfo
import com.rendalia.tianmi.main.ItemType
import com.rendalia.tianmi.tools.Util

class SHMyListViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    private var state = SHMyListState()
    private var dataSource: XPageKeyedDataSource? = null
    /**
     * The first lambda reports the count as the size of state.list. The second maps a window of
     * ids to cells. The third keeps the newest data source so the reducers can invalidate it.
     */
    private val dataSourceFactory by lazy {
        Paging2.providePagedListDataSourceFactory({
            state.list.size
        }, { position, count ->
            return@providePagedListDataSourceFactory Paging2.mapToCell(state.list, position, count) {
                // The "top" id takes its payload from state.top. Every other id, marker ids
                // included, is looked up in state.data, and a marker with no entry there gets
                // null.
                return@mapToCell if (it == "top") {
                    Cell(ItemType.shItemTop, it, state.top)
                } else Cell(ItemType.shItem, it, state.data[it])
            }
        }, {
            dataSource = it
        })
    }

    /**
     * Cells are keyed by their id. The callback passed to toLiveData asks for the next page with
     * request(false).
     */
    val dataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(dataSourceFactory, { it.id }) {
        request(false)
    }

    fun request(initial: Boolean = true) {
        // require throws IllegalArgumentException when this is called off the main thread.
        require(Util.isMainThread())
        // Only the first load reports a LoadStatus, so later pages never touch loading.
        if (initial) Util.runOnUIThread {
            loading.value = LoadStatus.LOADING
        }
        // For example, after the first load page is 1, so the next call asks for page 2.
        // state.page only advances when a non-empty page arrives.
        val page = if (initial) 1 else state.page + 1
        val size = 20
        getApi2().guardGuardMemberList(page, size, object : ApiRespListener<List<SHListItemInfo>>() {
            override fun onSuccess(t: List<SHListItemInfo>) {
                if (initial) {
                    Util.runOnUIThread {
                        loading.value = LoadStatus.SUCCESS
                    }
                }
                // state is a plain var and is replaced here on the worker thread, not on the main
                // thread.
                Util.runOnWorkThread {
                    reducingResult(initial, t)
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (initial) {
                    Util.runOnUIThread {
                        loading.value = LoadStatus.FAILURE
                    }
                }
                Util.runOnWorkThread {
                    reducingError(initial)
                }
            }
        })
    }

    /**
     * A failed first load replaces the whole list with "id_error". A failed later page appends
     * "id_no_more" after the existing ids.
     */
    private fun reducingError(initial: Boolean) {
        if (initial) {
            state = state.copy(
                list = listOf("id_error")
            )
        } else {
            state = state.copy(
                list = Collections.add(state.list, "id_no_more")
            )
        }
        // Invalidating makes paging pull a new source from the factory, which reads the updated
        // state. It is skipped while no source exists yet.
        dataSource?.invalidate()
    }


    private fun reducingResult(initial: Boolean, data: List<SHListItemInfo>) {
        if (initial) {
            if (data.isEmpty()) {
                state = state.copy(
                    list = listOf("id_empty"),
                    page = 1,
                    data = emptyMap()
                )
            } else {
                // The first item is stored under "top" in the list, but its memberId key is still
                // put into the data map below.
                val list = arrayListOf<String>()
                // The first entry is shown as the header cell
                data.forEachIndexed { index, shListItemInfo ->
                    list.add(
                        if (index == 0) "top"
                        else "${shListItemInfo.memberId}"
                    )
                }
                Collections.add(list, "id_more_loading")
                // A reload resets page to 1 but merges into the old map with insertOrReplace, so
                // entries from earlier loads stay in data.
                state = state.copy(
                    page = 1,
                    top = data.firstOrNull(),
                    list = list,
                    data = Collections.insertOrReplace(state.data, data.map { "${it.memberId}" to it })
                )
            }
        } else {
            if (data.isEmpty()) {
                // An empty later page swaps the loading marker for "id_no_more" and leaves page
                // unchanged.
                val newList = Collections.remove(state.list, "id_more_loading")
                state = state.copy(
                    list = Collections.add(newList, "id_no_more")
                )
            } else {
                // The list is copied so the previous state's list is never mutated. Removing the
                // marker and adding it again keeps it last. For example, [top, 7, id_more_loading]
                // plus items 9 and 12 gives [top, 7, 9, 12, id_more_loading].
                val list = ArrayList(state.list)
                list.addAll(data.map { "${it.memberId}" })
                list.remove("id_more_loading")
                list.add("id_more_loading")
                state = state.copy(
                    page = state.page + 1,
                    list = list,
                    data = Collections.insertOrReplace(state.data, data.map { "${it.memberId}" to it })
                )
            }
        }
        dataSource?.invalidate()
    }

}
