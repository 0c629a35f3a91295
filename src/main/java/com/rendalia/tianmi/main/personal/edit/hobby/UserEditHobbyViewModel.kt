/*
 * Loads one hobby category, marks the items chosen before, lets the user toggle items and saves
 * the chosen ids. The screen must call setLastSelectedBeforeRequest before the first request,
 * because only the first load reads that set; later loads keep the selection made on screen.
 * Progress goes to loading and the list to dataList. A successful save sets submitted and reloads
 * the profile.
 */
package com.rendalia.tianmi.main.personal.edit.hobby

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.main.personal.edit.UserEditController
import com.rendalia.tianmi.tools.Util

/**
 * The hobbies of one kind ([hobbyType]: sports, food, music, books, travel, films) to pick from,
 * at most [LIMIT] of them; the user's current ones start selected.
 */
class UserEditHobbyViewModel(private val hobbyType: Int) : ViewModel() {

    companion object {
        const val LIMIT = 5
    }

    val loading = MutableLiveData<LoadStatus>()
    val dataList = MutableLiveData<List<UserHobbyInfo>>()
    val submitted = MutableLiveData<Boolean>()

    /**
     * Used only while dataList has never been set.
     */
    private var selectedIds: Set<Int> = emptySet()

    fun setLastSelectedBeforeRequest(ids: List<Int>) {
        selectedIds = ids.toSet()
    }

    fun request() {
        loading.value = LoadStatus.LOADING
        getApi2().hobbyInfoList(hobbyType, object : ApiRespListener<UserHobbyListInfo>() {
            override fun onSuccess(t: UserHobbyListInfo) {
                loading.value = LoadStatus.SUCCESS
                // A reload keeps what was selected on screen. For example, ids {3, 7} picked on
                // screen stay selected even if selectedIds held {1}.
                val current = dataList.value?.filter { it.selected }?.map { it.id }?.toSet() ?: selectedIds
                // Items are copied, not changed, so every update is a new list; a null hobbyList
                // gives an empty list.
                dataList.value = t.hobbyList.orEmpty().map { it.copy(selected = it.id in current) }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    fun select(item: UserHobbyInfo?) {
        item ?: return
        val list = dataList.value.orEmpty()
        // Deselecting is always allowed. Selecting a new item when 5 are already selected only
        // shows the limit toast.
        if (!item.selected && list.count { it.selected } >= LIMIT) {
            Util.showToast("最多选择${LIMIT}个")
            return
        }
        // Matches by id, so an older instance of the same item from the adapter still toggles its
        // row.
        dataList.value = list.map { if (it.id == item.id) it.copy(selected = !it.selected) else it }
    }

    fun requestSubmit() {
        // The selected ids joined by commas, for example "2,5,9"; with nothing selected, an empty
        // string is sent.
        val ids = dataList.value.orEmpty().filter { it.selected }.joinToString(",") { it.id.toString() }
        loading.value = LoadStatus.LOADING
        getApi2().hobbySave(ids, hobbyType, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                loading.value = LoadStatus.SUCCESS
                Util.showToast("保存成功")
                UserEditController.requestUserInfo()
                submitted.value = true
            }

            override fun onFailure(e: Throwable) {
                loading.value = LoadStatus.FAILURE
                // Server errors show the server's tip; all other errors show the generic message.
                Util.showToast(if (e is ServerException) e.respTip else "保存失败，请稍后重试")
            }
        })
    }
}

/**
 * Needed because the view model takes hobbyType in its constructor. It returns that model whatever
 * class is asked for.
 */
class UserEditHobbyViewModelFactory(private val hobbyType: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UserEditHobbyViewModel(hobbyType) as T
}
