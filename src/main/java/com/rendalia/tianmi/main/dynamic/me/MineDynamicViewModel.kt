/*
 * Loads, page by page, the dynamics posted by one member for the "mine" list, and lets that list
 * delete one of its dynamics. The shared paging, request and delete logic comes from
 * BaseDynamicViewModel; this class supplies the item type, the member id and the API call. Since
 * the model needs memberId, it is built by MineDynamicViewModelFactory, not by the default
 * provider.
 */
package com.rendalia.tianmi.main.dynamic.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.main.dynamic.BaseDynamicViewModel

/**
 * The dynamics posted by [memberId].
 */
class MineDynamicViewModel(private val memberId: Int) : BaseDynamicViewModel() {

    /**
     * A getter, not a stored field, so it already holds its value while the base class builds the
     * list.
     */
    override val itemType: Int get() = MineDynamicAdapter.itemTypeDynamic

    /**
     * Built once at construction; all later loads and deletes reach the UI through this same
     * LiveData.
     */
    val dynamicDataAll: LiveData<PagedList<Cell>> = buildList()

    /**
     * lastDynamicId is not used here: this endpoint pages by page number, 20 items a page.
     */
    override fun requestPage(page: Int, lastDynamicId: Int, listener: ApiRespListener<List<DynamicItemBean>>) {
        getApi2().dynamicPersonalList(memberId, page, 20, listener)
    }

    fun reqDynamicSquare(initial: Boolean) {
        request(initial)
    }

    fun deleteDynamic(owner: Any?, dynamicId: Int) {
        requestDeleteDynamic(owner, dynamicId)
    }
}

/**
 * Returns a MineDynamicViewModel for any modelClass asked for, so it must only be used where that
 * model is requested; the cast is unchecked.
 */
class MineDynamicViewModelFactory(private val memberId: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MineDynamicViewModel(memberId) as T
    }
}
