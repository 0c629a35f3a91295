/*
 * Keeps all loaded messages in an immutable ListState and shows them through a paged list built
 * from that state. Each response replaces the state and invalidates the data source that the
 * factory stored when it created it. A new paged list is then built from the new state.
 */
package com.rendalia.tianmi.main.letter.conversationlist.system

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
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean

/**
 * The paged system messages (system/message/list), newest first.
 */
class SystemLiveMsgVM : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    private var state = ListState<SystemMsgListBean.SystemMsgItem>()
    private var dataSource: XPageKeyedDataSource? = null

    private val dataSourceFactory by lazy {
        Paging2.providePagedListDataSourceFactory({
            state.list.size
        }, { position, count ->
            Paging2.mapToCell(state.list, position, count) {
                Cell(SysMsgAdapter.TYPE_SYSTEM_MSG, it, state.data[it])
            }
        }, {
            dataSource = it
        })
    }

    val systemMsgList: LiveData<PagedList<Cell>> = Paging2.toLiveData(dataSourceFactory, { it.id }) {
        // When Paging2 calls this, the next page is fetched.
        reqMsgList(false)
    }

    fun reqMsgList(initial: Boolean) {
        if (initial) loading.value = LoadStatus.LOADING
        // A fresh load always starts at page 1; otherwise the request asks for the page after the
        // last one in state, for example 3 after page 2.
        val page = if (initial) 1 else state.page + 1
        api2.querySystemMsgList(page, 20, object : ApiRespListener<SystemMsgListBean>() {
            override fun onSuccess(t: SystemMsgListBean) {
                if (initial) loading.value = LoadStatus.SUCCESS
                // Each item is keyed by its release time and title, for example "120_Notice", for
                // reduceOnNext to use.
                state = Paging2.reduceOnNext(state, initial, t.content.orEmpty()) { "${it.releaseTime}_${it.msgTitle}" }
                dataSource?.invalidate()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (initial) loading.value = LoadStatus.FAILURE
                // A failed first load leaves only the error cell; a failed later page keeps the
                // loaded rows by passing them through Paging2.queryOver.
                state = if (initial) state.copy(list = listOf(Paging2.ID_ERROR)) else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
            }
        })
    }
}
