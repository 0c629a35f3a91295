/*
 * Runs two independent loads. getCpFirstPage fills the page config, wrapped in a loading status.
 * getZqCpList fetches pages of 20 couples into an immutable ListState. A Paging2 data source
 * serves the UI's paged list from that state; every reply replaces the state and invalidates the
 * data source so a fresh PagedList is built. When the list needs more rows, Paging2 calls
 * getZqCpList again with the member id used last.
 */
package com.rendalia.tianmi.main.hd.guoqing.home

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
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayCpBean
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.main.hd.ItemType

/**
 * The event's home page config (game/dragonBoat/cpFirstPage) and its paged couple list
 * (game/dragonBoat/cpList).
 */
class NationalDayHomeViewModel : ViewModel() {

    val nationalDayInfoBeanLiveData = MutableLiveData<NationalDayInfoBean>()

    val loading = MutableLiveData<LoadStatus>()

    /**
     * Never mutated: each reply replaces it with a new state.
     */
    private var state = ListState<NationalDayCpBean>()
    /**
     * Kept so replies can invalidate the current source. It is null until the first source is
     * created, so an earlier reply only stores state.
     */
    private var dataSource: XPageKeyedDataSource? = null
    private var memberId = 0

    private val dataSourceFactory by lazy {
        // The first lambda gives the row count, the second maps a range of ids to cells, and the
        // third receives each newly created data source.
        Paging2.providePagedListDataSourceFactory({
            state.list.size
        }, { position, count ->
            Paging2.mapToCell(state.list, position, count) {
                // it is an id from state.list, and its bean is looked up in state.data by that id.
                Cell(ItemType.nationalDayHomeItem, it, state.data[it])
            }
        }, {
            dataSource = it
        })
    }

    /**
     * Rows are keyed by id. The trailing lambda is the load-more trigger, which always asks for
     * the next page of the stored member.
     */
    val nationalDayCpBeanListCall: LiveData<PagedList<Cell>> = Paging2.toLiveData(dataSourceFactory, { it.id }) {
        getZqCpList(false, memberId)
    }

    fun getCpFirstPage() {
        loading.value = LoadStatus.LOADING
        api2.getCpFirstPage(object : ApiRespListener<NationalDayInfoBean>() {
            override fun onSuccess(t: NationalDayInfoBean) {
                loading.value = LoadStatus.SUCCESS
                nationalDayInfoBeanLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    fun getZqCpList(initial: Boolean, memberId: Int) {
        // Stored so that load-more queries the same member.
        this.memberId = memberId
        // An initial load restarts at page 1; otherwise the request is for one past state.page, so
        // a state.page of 2 requests page 3.
        val page = if (initial) 1 else state.page + 1
        api2.getNationalDayCpList(page, 20, memberId, object : ApiRespListener<List<NationalDayCpBean>>() {
            override fun onSuccess(t: List<NationalDayCpBean>) {
                // The new page goes through Paging2.reduceOnNext with each item keyed by its
                // memberId as a string.
                state = Paging2.reduceOnNext(state, initial, t) { "${it.memberId}" }
                dataSource?.invalidate()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                state = if (initial) {
                    // A failed first page replaces the list with a single error id.
                    state.copy(list = listOf(Paging2.ID_ERROR))
                } else {
                    // A later failure keeps the loaded rows and passes them through
                    // Paging2.queryOver.
                    state.copy(list = Paging2.queryOver(state.list))
                }
                dataSource?.invalidate()
            }
        })
    }
}
