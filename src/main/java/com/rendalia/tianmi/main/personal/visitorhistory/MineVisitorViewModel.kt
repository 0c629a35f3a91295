/*
 * Exposes the visitor list to the screen. MineVisitorRepository holds the data and the load
 * status, and a paged LiveData reads them in pages of 20. The boundary callback asks the
 * repository for more only when the list's last cell is the load-more marker.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2

class MineVisitorViewModel : ViewModel() {

    private val repository = MineVisitorRepository()

    val loading: LiveData<LoadStatus> = repository.loading

    /**
     * Reaching the "id_more_loading" row asks for the next page.
     */
    val dataList: LiveData<PagedList<Cell>> = repository.dataSource().toLiveData(
        pageSize = 20,
        boundaryCallback = object : PagedList.BoundaryCallback<Cell>() {
            override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                // Any other last cell requests nothing.
                if (itemAtEnd.id == Paging2.ID_MORE_LOADING) {
                    repository.request(false)
                }
            }
        }
    )

    fun request() {
        // Passes true, while the boundary callback passes false for following pages.
        repository.request(true)
    }

    fun reducingChatUpStatusToTrue(memberId: Int) {
        repository.reducingChatUpStatusToTrue(memberId)
    }
}
