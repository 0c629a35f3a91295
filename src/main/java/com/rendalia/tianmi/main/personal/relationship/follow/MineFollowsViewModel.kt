/*
 * Supplies the followed-members list. RelationshipListViewModel drives the paging and calls
 * requestPage for each page, while this class only names the API call and the row type.
 */
package com.rendalia.tianmi.main.personal.relationship.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.FanMemberListBean
import com.rendalia.tianmi.main.personal.relationship.RelationshipListViewModel

/**
 * The members followed (contacts/followMemberList).
 */
class MineFollowsViewModel(roomNo: Int) : RelationshipListViewModel(roomNo, MineFollowsAdapter.itemTypeFollow) {

    /**
     * A read-only view of the base class's list.
     */
    val contactFollows: LiveData<PagedList<Cell>> get() = list

    override fun requestPage(page: Int, listener: ApiRespListener<FanMemberListBean>) {
        // Asks for 20 rows per page, scoped to roomNo.
        getApi2().followMemberList(page, 20, roomNo, listener)
    }

    fun reqContactFollows(initial: Boolean) {
        request(initial)
    }
}

/**
 * Needed because the view model takes roomNo in its constructor; the cast is unchecked, so any
 * modelClass gets a MineFollowsViewModel.
 */
class MineFollowsViewModelFactory(private val roomNo: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MineFollowsViewModel(roomNo) as T
}
