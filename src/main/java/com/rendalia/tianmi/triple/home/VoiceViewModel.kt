/*
 * Loads voice rooms page by page and exposes them as a paged list of cells, plus a separate banner
 * list. A request fetches one page on a work thread, and a reducer folds the result into
 * dataListState: a list of string keys, a key-to-room map and the last page number. The reducer
 * then invalidates the current data source. The factory builds a new source that reads the updated
 * state. When the pager reaches a loading sentinel at the end, the boundary callback asks for the
 * next page, which closes the loop.
 */
package com.rendalia.tianmi.triple.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.toLiveData
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.triple.room.VoiceRoomBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.ItemType
import kotlin.math.max
import kotlin.math.min

class VoiceViewModel : ViewModel() {

    /**
     * 数据源
     */
    var dataSource: XPageKeyedDataSource? = null

    /**
     * Gets LOADING when a request starts and SUCCESS or FAILURE when its reducer finishes. All
     * three are set on the UI thread.
     */
    val loading = MutableLiveData<LoadStatus>()

    /**
     * Holds the only copy of the list state. It is replaced as a whole with copy() rather than
     * mutated, and every data source reads it from here.
     */
    var dataListState: ListState<VoiceRoomBean> = ListState()
    /**
     * 列表数据
     */
    val listCall: LiveData<PagedList<Cell>> = voiceRoomDataSource().toLiveData(20, null, object : PagedList.BoundaryCallback<Cell>() {
        // Fires when the pager shows the last cell. It only loads more when that cell is the
        // "id_more_loading" sentinel, not a room or the empty marker.
        override fun onItemAtEndLoaded(itemAtEnd: Cell) {//加载更多
            itemAtEnd.apply {
                if ("id_more_loading" == this.id) {
                    requestVoiceRoomList(false)
                }
            }
        }
    })

    val userHomeBanner = MutableLiveData<List<BannerBean>>()

    /**
     * With initial true it restarts from page 1. With false it asks for the page after the last
     * one stored.
     */
    fun requestVoiceRoomList(initial: Boolean) {
        Util.runOnWorkThread {
            internalRequestVoiceRoomList(initial)
        }
    }

    private fun internalRequestVoiceRoomList(initial: Boolean) {
        // Drops the call if the current status counts as refreshing, so a request already in
        // flight is not repeated.
        if (loading.value.isRefreshing()) {
            return
        }
        Util.runOnUIThread {
            loading.setValue(LoadStatus.LOADING)
        }
        // For example, if the state holds page 2, a load-more asks for page 3 with 20 rows.
        val page = if (initial) {
            1
        } else {
            dataListState.page + 1
        }
        getApi2().tripleVoiceRoomList("", page, 20, object : ApiRespListener<List<VoiceRoomBean>?>() {

            override fun onSuccess(t: List<VoiceRoomBean>?) {
                Util.runOnWorkThread {
                    reduceOnNext(initial, t ?: emptyList())
                }
            }

            override fun onFailure(e: Throwable) {
                Util.runOnWorkThread {
                    // Only a failed first page goes to the listener's default failure handling. A
                    // failed load-more just changes the list tail.
                    if (initial) {
                        super.onFailure(e)
                    }
                    reduceOnError(initial)
                }
            }
        })
    }

    private fun reduceOnError(initial: Boolean) {
        val current = this.dataListState
        val state = if (initial) {
            // Replaces the whole list with the "id_empty" marker, so the screen shows an empty
            // state instead of stale rooms.
            current.copy(page = 1, list = listOf("id_empty"))
        } else {
            current.copy(list = Paging2.queryOver(current.list))
        }
        this.dataListState = state
        // Makes the pager drop its source, so the factory builds a new one that reads the new
        // state.
        dataSource?.invalidate()
        Util.runOnUIThread {
            loading.setValue(LoadStatus.FAILURE)
        }
    }

    private fun reduceOnNext(initial: Boolean, data: List<VoiceRoomBean>) {
        val current = this.dataListState
        val state = if (initial) {
            if (data.isEmpty()) {
                current.copy(page = 1, list = listOf("id_empty"), data = emptyMap<String, VoiceRoomBean>())
            } else {
                // Keys are the voiceRoomNo values as strings. The list keeps only keys, and the
                // map supplies the room for each key.
                val list = Paging2.appendData(emptyList(), data) { it.voiceRoomNo.toString() }
                val map = mutableMapOf<String, VoiceRoomBean>()
                map.putAll(data.map { it.voiceRoomNo.toString() to it })
                current.copy(page = 1, list = list, data = map)
            }
        } else {
            if (data.isEmpty()) {
                current.copy(list = Paging2.queryOver(current.list))
            } else {
                val page = (current.page + 1)
                val list = Paging2.appendData(current.list, data) { it.voiceRoomNo.toString() }
                // Starts from the existing map, so a room that comes back with a known number
                // replaces the earlier entry.
                val map = current.data.toMutableMap()
                map.putAll(data.map { it.voiceRoomNo.toString() to it })
                current.copy(page = page, list = list, data = map)
            }

        }
        this.dataListState = state
        dataSource?.invalidate()
        Util.runOnUIThread {
            loading.value = LoadStatus.SUCCESS
        }
    }

    private fun voiceRoomDataSource(): DataSource.Factory<Int, Cell> {
        return object : DataSource.Factory<Int, Cell>() {
            override fun create(): DataSource<Int, Cell> {
                return object : XPageKeyedDataSource() {
                    override fun totalCount(): Int {
                        return dataListState.list.size
                    }

                    override fun loadRange(start: Int, count: Int): List<Cell> {
                        // Clamps the range to the list. For example, start 15 and count 20 on 25
                        // keys gives keys 15 to 24.
                        return Paging2.safelySubList(dataListState.list, max(0, start), min(dataListState.list.size, start + count))
                            .map {
                                // Paging2 handles marker keys first. Any other key becomes a voice
                                // item whose room comes from the map.
                                Paging2.superProcessCell(it) ?: Cell(
                                    ItemType.voiceItem,
                                    it,
                                    dataListState.data[it]
                                )
                            }
                    }
                }.also {
                    // Keeps the newest source, so the reducers can invalidate the one the pager
                    // currently uses.
                    dataSource = it
                }
            }
        }
    }

    fun requestBanner() {
        getApi2().versionBannerList(7, object : ApiRespListener<List<BannerBean>?>() {
            override fun onSuccess(t: List<BannerBean>?) {
                userHomeBanner.value = t ?: emptyList()
            }

            override fun onFailure(e: Throwable) {
                // On failure, observers still get a value: an empty list.
                userHomeBanner.value = emptyList()
            }
        })
    }


}
