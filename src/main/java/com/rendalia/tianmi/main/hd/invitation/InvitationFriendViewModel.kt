/*
 * Holds two pieces of state for the invitation screen. The summary is fetched into
 * invitationInfoBeanLiveData, and the receive call fetches it again after it succeeds. The paged
 * list has no data source of its own; its factory reads the count and the cells from `state` at
 * the moment of loading. Each reply folds into `state` and then invalidates the current data
 * source, so Paging builds a fresh one from the new state. reqInvitationDetailed(true, type) has
 * to run first to choose the tab type and load page 1; after that, Paging's load-more callback
 * asks for later pages.
 */
package com.rendalia.tianmi.main.hd.invitation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedBean
import com.rendalia.tianmi.bean.hd.invitation.InvitationInfoBean
import com.rendalia.tianmi.main.hd.ItemType
import com.rendalia.tianmi.tools.Util

/**
 * The invitation summary of the user and the paged detail list of one tab
 * (reqType INVITATION_DETAILS: invited users, PROFIT_DETAILS: rewards).
 */
class InvitationFriendViewModel : ViewModel() {

    companion object {
        const val INVITATION_DETAILS = 1
        const val PROFIT_DETAILS = 2
    }

    val invitationInfoBeanLiveData = MutableLiveData<InvitationInfoBean>()

    /**
     * This is the type of the latest request, and load-more reuses it because the callback passes
     * it back in.
     */
    private var reqType = INVITATION_DETAILS
    private var state = ListState<InvitationDetailedBean>()
    private var dataSource: XPageKeyedDataSource? = null

    private val dataSourceFactory by lazy {
        Paging2.providePagedListDataSourceFactory({
            // The count includes any marker ids in the list, such as the error marker, not just
            // real rows.
            state.list.size
        }, { position, count ->
            Paging2.mapToCell(state.list, position, count) {
                // The row type is read from reqType whenever cells are mapped, so every cell
                // follows the latest requested type.
                val type = if (reqType == PROFIT_DETAILS) ItemType.profitDetailsItem else ItemType.invitationDetailsItem
                Cell(type, it, state.data[it])
            }
        }, {
            // Each new data source from the factory replaces the previous one, so invalidate
            // always reaches the one Paging currently uses.
            dataSource = it
        })
    }

    /**
     * The cell id serves as the item key of the paged list.
     */
    val invitationDetailedListCall: LiveData<PagedList<Cell>> = Paging2.toLiveData(dataSourceFactory, { it.id }) {
        reqInvitationDetailed(false, reqType)
    }

    fun getInvitationInfo() {
        api2.getInvitationInfo(object : ApiRespListener<InvitationInfoBean>() {
            override fun onSuccess(t: InvitationInfoBean) {
                invitationInfoBeanLiveData.value = t
            }
        })
    }

    fun reqInvitationReceive() {
        api2.reqInvitationReceive(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("领取成功")
                // After a successful receive, the summary is fetched again so the reward figures
                // on screen update.
                getInvitationInfo()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (e is ServerException && !e.respTip.isNullOrEmpty()) Util.showToast(e.respTip)
            }
        })
    }

    fun reqInvitationDetailed(initial: Boolean, reqType: Int) {
        this.reqType = reqType
        // An initial load asks for page 1; otherwise the request goes one past state.page, so
        // after page 2 the next call asks for page 3.
        val page = if (initial) 1 else state.page + 1
        api2.getInvitationList(page, 20, reqType, object : ApiRespListener<List<InvitationDetailedBean>>() {
            override fun onSuccess(t: List<InvitationDetailedBean>) {
                // Rows are keyed by detailedId as a string.
                state = Paging2.reduceOnNext(state, initial, t) { "${it.detailedId}" }
                dataSource?.invalidate()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // An initial failure leaves only the error marker in the list and keeps page and
                // data. A later failure keeps the rows already loaded and rewrites the list
                // through Paging2.queryOver.
                state = if (initial) state.copy(list = listOf(Paging2.ID_ERROR)) else state.copy(list = Paging2.queryOver(state.list))
                dataSource?.invalidate()
            }
        })
    }
}
