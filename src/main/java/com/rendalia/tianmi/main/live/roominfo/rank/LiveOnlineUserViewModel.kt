/*
 * Loads the online members of a live room page by page, 20 at a time, and exposes them as a Paging
 * 2 list of cells. roomMemberList calls the API, and the reply is reduced into roomLineUserState,
 * which holds an ordered id list plus a map from member id to bean. The current data source is
 * then invalidated so the paged list is rebuilt, and loading reports success or failure on the UI
 * thread. When the paged list reaches a final "id_more_loading" cell, the boundary callback
 * requests the next page. Call roomMemberList with initial true first, so that roomNo is set and
 * page 1 is loaded.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.RoomContentBean
import com.rendalia.tianmi.tools.Util

class LiveOnlineUserViewModel : ViewModel() {
    private fun roomManageUserDataSourceFactory(): DataSource.Factory<Int, Cell> =
        object : DataSource.Factory<Int, Cell>() {
            // create runs again after every invalidate; storing each new source here lets the next
            // invalidate reach the one currently in use.
            override fun create(): DataSource<Int, Cell> {
                val roomPagingDataSource = RoomManageUserDataSource(this@LiveOnlineUserViewModel)
                roomLineUserDataSource = roomPagingDataSource
                return roomPagingDataSource
            }
        }

    private var roomNo: String? = null

    var roomLineUserDataSource: XPageKeyedDataSource? = null

    /**
     * Replaced by copy on every result or error. page counts the pages loaded. Besides member ids,
     * list may hold the marker ids "id_error", "id_empty", "id_more_loading" and "id_no_more".
     */
    var roomLineUserState = ListState<RoomContentBean.RoomOnlineUserBean>()
    val loading: MutableLiveData<LoadStatus> = MutableLiveData()

    val roomLineUserList: LiveData<PagedList<Cell>> =
        roomManageUserDataSourceFactory().toLiveData(
            20,
            boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
                override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                    when (itemAtEnd.id) {
                        "id_more_loading" -> {
                            // Falls back to room "0" if roomMemberList was never called.
                            roomMemberList(roomNo ?: "0", false)
                        }
                    }
                }
            })

    fun roomMemberList(roomNo: String, initial: Boolean) {
        this.roomNo = roomNo
        // page only advances in reducingResult, so a failed load leaves it unchanged.
        val newPage = if (initial) 1 else {
            roomLineUserState.page + 1
        }

        api2.roomMemberList(roomNo, newPage, 20, object :
            ApiRespListener<RoomContentBean>() {
            override fun onSuccess(data: RoomContentBean?) {
                // A null body is reduced the same way as an empty page.
                reducingResult(initial, data?.content ?: emptyList())
            }

            override fun onFailure(t: Throwable) {
                super.onFailure(t)
                reducingError(initial)
            }
        })
    }

    private fun reducingError(initial: Boolean) {
        // A failed first load replaces the whole list with the single error marker; a failed later
        // load appends "id_no_more" to the existing ids.
        roomLineUserState = if (initial) {
            roomLineUserState.copy(
                list = listOf("id_error")
            )
        } else {
            val list = roomLineUserState.list
            roomLineUserState.copy(
                list = Collections.add(list, "id_no_more")
            )
        }
        roomLineUserDataSource?.invalidate()
        // LiveData.value must be set on the main thread, so the status is posted through
        // runOnUIThread.
        Util.runOnUIThread {
            loading.value = LoadStatus.FAILURE
        }

    }

    private fun reducingResult(initial: Boolean, data: List<RoomContentBean.RoomOnlineUserBean>) {
        if (initial) {
            if (data.isEmpty()) {
                roomLineUserState = roomLineUserState.copy(
                    page = 1,
                    list = listOf(
                        "id_empty"
                    ),
                    data = emptyMap(),
                )
            } else {
                // A short page marks the end. For example, 13 members give "id_no_more", while
                // exactly 20 give "id_more_loading", so one more request follows.
                val noMore = data.size < 20
                val idList = mutableListOf<String>()
                idList.addAll(
                    Collections.addAll(
                        listOf<String>(),
                        data.map { it.memberId.toString() }.toMutableList()
                    )
                )
                if (noMore)
                    idList.add("id_no_more")
                else
                    idList.add("id_more_loading")
                // The new beans are merged into the old map by insertOrReplace rather than
                // replacing it, so beans from an earlier load stay keyed by member id.
                roomLineUserState = roomLineUserState.copy(
                    page = 1,
                    list = idList,
                    data = Collections.insertOrReplace(
                        roomLineUserState.data,
                        data.map { Pair(it.memberId.toString(), it) }
                    )
                )
            }

        } else {
            roomLineUserState =
                if (data.isEmpty()) {
                    roomLineUserState.copy(
                        page = 1,
                        list = Collections.add(
                            Collections.remove(roomLineUserState.list, "id_more_loading"),
                            "id_no_more"
                        )
                    )
                } else {
                    val noMore = data.size < 20
                    val idList = mutableListOf<String>()
                    idList.addAll(Collections.addAll(roomLineUserState.list, data.map { it.memberId.toString() }
                        .toMutableList()))
                    // The marker that triggered this request is dropped before the new end marker
                    // is added, so it does not remain in the middle of the list.
                    idList.remove("id_more_loading")
                    if (noMore)
                        idList.add("id_no_more")
                    else
                        idList.add("id_more_loading")
                    roomLineUserState.copy(
                        page = roomLineUserState.page + 1,
                        list = idList,
                        data = Collections.insertOrReplace(
                            roomLineUserState.data,
                            data.map { Pair(it.memberId.toString(), it) }
                        )
                    )
                }
        }
        // Invalidating makes the factory build a new data source, which is how the updated state
        // reaches the paged list.
        roomLineUserDataSource?.invalidate()
        Util.runOnUIThread {
            loading.value = LoadStatus.SUCCESS
        }
    }
}
