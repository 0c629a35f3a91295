/*
 * Keeps the rows as a ListState of ids plus a banner list, and a paged data source rebuilds its
 * cells from them on every invalidate. Each reply, success or failure, replaces state and then
 * invalidates the source, so the list re-reads both count and cells. requestId drops replies that
 * were started before the latest initial load. requestingMore keeps next-page requests from
 * overlapping.
 */
package com.rendalia.tianmi.main.home.live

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
import com.rendalia.tianmi.bean.HomeLiveRoomListInfo
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.bean.personal.BannerBean

/**
 * The recommended live rooms of the home page (room/page, roomType 0) with the banners on top.
 * A failed next page leaves a retry row; showing it asks for the page again.
 */
class HomeLiveRoomRecommendViewModel : ViewModel() {

    private val idBanner = "banner"
    private val idRetryMore = "retryLoadMore"
    private val pageSize = 20

    val loading = MutableLiveData<LoadStatus>()

    private var state = ListState<LiveRoomDetail>()
    private var banners: List<BannerBean> = emptyList()
    private var dataSource: XPageKeyedDataSource? = null
    private var requestId = 0
    private var requestingMore = false

    /**
     * The banner id comes first, and only when there are banners. Then the state ids follow, so
     * count and cells share one order: 1 banner plus 20 rooms gives 21 rows.
     */
    private fun ids(): List<String> = (if (banners.isEmpty()) emptyList() else listOf(idBanner)) + state.list

    /**
     * When the list nears its end it asks for the next page, with the same guards as any next-page
     * request.
     */
    val roomList: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { ids().size },
            load = { start, count ->
                val s = state
                val b = banners
                Paging2.mapToCell(ids(), start, count) { id ->
                    when (id) {
                        idBanner -> Cell(HomeLiveRoomAdapter.itemTypeBanner, id, b)
                        idRetryMore -> Cell(HomeLiveRoomAdapter.itemTypeRetryMore, id)
                        else -> Cell(HomeLiveRoomAdapter.itemTypeRoom, id, s.data[id])
                    }
                }
            },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { requestLiveRoomList(false) }
    )

    fun requestBannerList() {
        getApi2().versionBannerList(2, object : ApiRespListener<List<BannerBean>?>() {
            override fun onSuccess(t: List<BannerBean>?) {
                // A null reply becomes an empty list, which removes the banner row from ids().
                banners = t.orEmpty()
                // Invalidating makes the data source reload, so the banner row is added or
                // removed.
                dataSource?.invalidate()
            }
        })
    }

    fun userTryRequestMoreDataAgain() {
        // The retry row is last only after a failed next-page load, so any other call does
        // nothing.
        if (state.list.lastOrNull() == idRetryMore) {
            requestLiveRoomList(false)
        }
    }

    fun requestLiveRoomList(initial: Boolean) {
        // Only next-page requests are skipped while one is in flight. An initial load always goes
        // out.
        if (!initial && requestingMore) return
        // An initial load bumps the counter. A next-page load keeps the current value, so its
        // reply is dropped if an initial load starts meanwhile.
        val id = if (initial) ++requestId else requestId
        if (initial) {
            loading.value = LoadStatus.LOADING
        } else {
            requestingMore = true
        }
        // An initial load asks for page 1. Otherwise the page after state.page is requested, e.g.
        // 4 after 3.
        val page = if (initial) 1 else state.page + 1
        getApi2().roomPageList(0, page, pageSize, object : ApiRespListener<HomeLiveRoomListInfo>() {
            override fun onSuccess(t: HomeLiveRoomListInfo) {
                // The flag is cleared before the requestId check, so a dropped reply still
                // unblocks later next-page loads.
                if (!initial) requestingMore = false
                if (id != requestId) return
                val rooms = t.list.orEmpty()
                // The old retry row is removed before the new rooms are merged, so it never sits
                // among them.
                val base = state.copy(list = state.list - idRetryMore)
                state = Paging2.reduceOnNext(base, initial, rooms) { it.memberId.toString() }
                // A non-empty page shorter than pageSize ends the list, e.g. 12 of 20. An empty
                // page skips this.
                if (rooms.isNotEmpty() && rooms.size < pageSize) {
                    state = state.copy(list = Paging2.queryOver(state.list))
                }
                dataSource?.invalidate()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (!initial) requestingMore = false
                if (id != requestId) return
                // A failed initial load leaves a single error row and no data. A failed next page
                // drops the loading and retry rows and appends one retry row at the end.
                state = if (initial) {
                    state.copy(page = 1, list = listOf(Paging2.ID_ERROR), data = emptyMap())
                } else {
                    state.copy(list = state.list.filterNot { it == Paging2.ID_MORE_LOADING || it == idRetryMore } + idRetryMore)
                }
                dataSource?.invalidate()
                loading.value = LoadStatus.FAILURE
            }
        })
    }
}
