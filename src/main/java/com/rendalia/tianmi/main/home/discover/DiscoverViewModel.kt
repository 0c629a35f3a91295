/*
 * Keeps the discover feed as an immutable State, an ordered list of video-id strings plus an
 * id-to-info map, and shows it through paged data sources that read that State. requestList
 * fetches pages of 20 from api2. reduceOnNext merges the results on a work thread, swaps in a new
 * State and invalidates the current source so paging rebuilds from the new snapshot. A trailing
 * "id_more_loading" entry stays last while more pages may follow. Follow changes rewrite the
 * matching map entries and invalidate in the same way.
 */
package com.rendalia.tianmi.main.home.discover

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.VideoExploreInfo
import com.rendalia.tianmi.main.ItemType
import com.rendalia.tianmi.tools.Util

class DiscoverViewModel : ViewModel() {

    /**
     * page counts merged pages; data is keyed by the same id strings as list, and is only ever
     * merged into, so it can hold entries no longer listed.
     */
    data class State(
        val page: Int = 1,
        val list: List<String> = emptyList(),
        val data: Map<String, VideoExploreInfo> = emptyMap()
    )

    /**
     * Holds the most recently created source; invalidating it makes the factory call create()
     * again over the latest state.
     */
    private var dataSource: XPageKeyedDataSource? = null
    val loading: MutableLiveData<LoadStatus> = MutableLiveData()
    /**
     * Set before the call and cleared in both callbacks, so a second call made meanwhile returns
     * without touching currentPage.
     */
    private var requesting: Boolean = false
    private var state: State = State()

    fun dataSource(): DataSource.Factory<Int, Cell> {
        return object : DataSource.Factory<Int, Cell>() {
            override fun create(): DataSource<Int, Cell> {
                return object : XPageKeyedDataSource() {
                    override fun totalCount(): Int {
                        return state.list.size
                    }

                    override fun loadRange(begin: Int, count: Int): List<Cell> {
                        return Paging2.mapToCell(state.list, begin, count) {
                            // For the placeholder id the map has no entry, so its Cell carries a
                            // null payload.
                            Cell(ItemType.discoverVideo, it, state.data[it])
                        }
                    }
                }.apply {
                    dataSource = this
                }
            }
        }
    }

    /**
     * The callback passed to Paging2.toLiveData asks for the next page with requestList(false).
     */
    val dataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(dataSource(), { it.id }, { requestList(false) })

    /**
     * Returns null past the end and for the placeholder, because "id_more_loading".toLongOrNull()
     * is null.
     */
    fun videoId(uiPos: Int): Long? {
        if (uiPos >= state.list.size) return null
        return state.list[uiPos].toLongOrNull()
    }

    /**
     * Advances when a load-more request starts, whether or not it later succeeds, while state.page
     * advances only on merged results.
     */
    private var currentPage: Int = 1

    fun requestList(initial: Boolean) {
        Util.log("Discover request [initial:$initial] [currentPage:$currentPage] [requesting:$requesting]")
        if (requesting) return
        requesting = true
        // For example, with currentPage 3 a load-more requests page 4, and an initial request
        // always asks for page 1.
        currentPage = if (initial) 1 else currentPage + 1
        if (initial) {
            Util.runOnUIThread {
                loading.value = LoadStatus.LOADING
            }
        }
        api2.videoExplore(currentPage, 20, object : ApiRespListener<List<VideoExploreInfo>>() {
            override fun onSuccess(t: List<VideoExploreInfo>) {
                if (initial) {
                    Util.runOnUIThread {
                        loading.value = LoadStatus.SUCCESS
                    }
                }
                // Cleared before the merge, which runs later on a work thread.
                requesting = false
                reduceOnNext(initial, t)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (initial) {
                    Util.runOnUIThread {
                        loading.value = LoadStatus.FAILURE
                    }
                }
                requesting = false
                // On failure an initial load leaves state as it was, while a load-more drops the
                // placeholder.
                reduceOnNext(initial, emptyList())
            }
        })
    }

    private fun reduceOnNext(initial: Boolean, data: List<VideoExploreInfo>) {
        Util.runOnWorkThread {
            require(!Util.isMainThread())
            if (initial) {
                // An empty initial response keeps the old state, but the source is still
                // invalidated.
                if (data.isNotEmpty()) {
                    val ids = data.map { it.videoId.toString() }.toMutableList()
                    // the trailing "id_more_loading" entry is the load-more placeholder item
                    val list = mutableListOf<String>().apply { addAll(ids).apply { add("id_more_loading") } }
                    state = state.copy(
                        page = 1,
                        list = list,
                        data = Collections.insertOrReplace(state.data, data.map { it.videoId.toString() to it })
                    )
                }
            } else {
                val newList = mutableListOf<String>()
                val ids = data.map { it.videoId.toString() }.toMutableList()
                // Drops ids already listed, so a video repeated across pages is shown only once.
                ids.iterator().also {
                    val originalList = state.list
                    while (it.hasNext()) if (originalList.contains(it.next())) it.remove()
                }
                // Nothing new arrived, so the placeholder is removed and page stays the same.
                if (ids.isEmpty()) {
                    state = state.copy(
                        page = state.page,
                        list = Collections.remove(state.list, "id_more_loading"),
                        data = state.data
                    )
                } else {
                    newList.addAll(Collections.addAll(state.list, ids))
                    // Removing and then adding keeps exactly one placeholder and puts it last.
                    newList.remove("id_more_loading")
                    newList.add("id_more_loading")
                    state = state.copy(
                        page = state.page + 1,
                        list = newList,
                        data = Collections.insertOrReplace(state.data, data.map { it.videoId.toString() to it })
                    )
                }
            }
            dataSource?.invalidate()
        }
    }

    fun requestFollow(memberId: Int?) {
        // A null member id sends no request.
        if (memberId == null) return
        api2.roomFollow2(memberId, null, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("关注成功")
                // Lets other parts of the app that listen for this action update their own follow
                // state.
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                    Intent("com.rendalia.tianmi.actionUserFollow").putExtra("memberId", memberId).putExtra("action", "followed")
                )
                updateFollow(memberId, true)
            }
        })
    }

    /**
     * Every entry of that member gets isFollowMember 1 or 0; the lambda returns null for other
     * members.
     */
    fun updateFollow(memberId: Int, followed: Boolean) {
        Util.runOnWorkThread {
            state = state.copy(
                data = Collections.replaceIf(state.data) {
                    if (it.memberId == memberId) it.copy(isFollowMember = if (followed) 1 else 0) else null
                }
            )
            dataSource?.invalidate()
        }
    }
}
