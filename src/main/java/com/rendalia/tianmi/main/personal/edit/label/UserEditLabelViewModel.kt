/*
 * Same flow as the hobby picker, but without a type. Call setLastSelectedBeforeRequest, then
 * request, then select for each tap and requestSubmit once. State goes out through loading,
 * dataList and submitted.
 */
package com.rendalia.tianmi.main.personal.edit.label

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.main.personal.edit.UserEditController
import com.rendalia.tianmi.tools.Util

/**
 * The personal labels to pick from (memberLabel/list), at most [LIMIT]; the user's current ones
 * start selected.
 */
class UserEditLabelViewModel : ViewModel() {

    companion object {
        const val LIMIT = 5
    }

    val loading = MutableLiveData<LoadStatus>()
    val dataList = MutableLiveData<List<UserLabelInfo>>()
    val submitted = MutableLiveData<Boolean>()

    /**
     * Read only while dataList has never been set, which is during the first load.
     */
    private var selectedIds: Set<Int> = emptySet()

    fun setLastSelectedBeforeRequest(ids: List<Int>) {
        selectedIds = ids.toSet()
    }

    fun request() {
        loading.value = LoadStatus.LOADING
        getApi2().labelInfoList(object : ApiRespListener<List<UserLabelInfo>?>() {
            override fun onSuccess(t: List<UserLabelInfo>?) {
                loading.value = LoadStatus.SUCCESS
                // Later loads keep the on-screen choice. For example, labels {4, 8} picked on
                // screen stay selected over a stored {2}.
                val current = dataList.value?.filter { it.selected }?.map { it.id }?.toSet() ?: selectedIds
                // A null response gives an empty list; every item is copied with its selected
                // flag.
                dataList.value = t.orEmpty().map { it.copy(selected = it.id in current) }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    fun select(item: UserLabelInfo?) {
        item ?: return
        val list = dataList.value.orEmpty()
        // With 5 selected, tapping an unselected label only shows the toast, while tapping a
        // selected one still deselects it.
        if (!item.selected && list.count { it.selected } >= LIMIT) {
            Util.showToast("最多选择${LIMIT}个")
            return
        }
        // Matches by id, so any instance carrying that id toggles the row.
        dataList.value = list.map { if (it.id == item.id) it.copy(selected = !it.selected) else it }
    }

    fun requestSubmit() {
        // Comma-joined ids such as "1,6"; if none are selected, an empty string is saved.
        val ids = dataList.value.orEmpty().filter { it.selected }.joinToString(",") { it.id.toString() }
        loading.value = LoadStatus.LOADING
        getApi2().labelSave(ids, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                loading.value = LoadStatus.SUCCESS
                Util.showToast("保存成功")
                UserEditController.requestUserInfo()
                submitted.value = true
            }

            override fun onFailure(e: Throwable) {
                loading.value = LoadStatus.FAILURE
                // Server errors show their tip; all others show the fallback text.
                Util.showToast(if (e is ServerException) e.respTip else "保存失败，请稍后重试")
            }
        })
    }
}
