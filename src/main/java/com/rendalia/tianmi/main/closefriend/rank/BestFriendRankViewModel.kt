/*
 * Passes the rank screen's repository data to the UI: self info, rule text and the paged list go
 * through unchanged, while loading is derived. request() starts the repository's fetch.
 */
package com.rendalia.tianmi.main.closefriend.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.BestFriendsRankListInfo

class BestFriendRankViewModel(private val repository: BestFriendRankRepository) : ViewModel() {

    val selfInfo: LiveData<BestFriendsRankListInfo> = repository.selfInfo
    val ruleContent: LiveData<String> = repository.ruleContent
    /**
     * True while either element of the repository's loading pair reports refreshing.
     */
    val loading: LiveData<Boolean> = Transformations.map(repository.loading) {
        it.first.isRefreshing() || it.second.isRefreshing()
    }
    val dataList: LiveData<PagedList<Cell>> = repository.getDataList()

    fun request() = repository.request()

    class Factory : ViewModelProvider.Factory {
        // Ignores modelClass and always builds this ViewModel with a new repository.
        override fun <T : ViewModel> create(modelClass: Class<T>) = BestFriendRankViewModel(BestFriendRankRepository()) as T
    }
}
