/*
 * Loads batches of free chat-up candidates and submits the selected ones, repeating batch after
 * batch until the remaining count reported by the server is zero, then signals the end through
 * overEvent. loading tracks the list request, and submitLoading tracks a submit, including the
 * list reload it may chain into. All LiveData values are set directly, so calls and callbacks must
 * run on the main thread.
 */
package com.rendalia.tianmi.main.chatup.free

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyInfo
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyUserInfo
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util

class FreeChatupViewModel: ViewModel() {

    /**
     * One-shot end signal: it is set to a non-null value and then straight back to null, so active
     * observers see the pulse and later observers see only null.
     */
    val overEvent = MutableLiveData<Any?>()

    val loading = MutableLiveData<LoadStatus>()
    val submitLoading = MutableLiveData<LoadStatus>()

    val users = MutableLiveData<List<ChatupOneKeyUserInfo>>()
    val userCount = MutableLiveData<Int>()

    fun requestList() {
        loading.value = LoadStatus.LOADING
        getApi2().chatUpNewFreeList(object : ApiRespListener<ChatupOneKeyInfo>(){
            override fun onSuccess(bean: ChatupOneKeyInfo?) {
                // A submit that continues with requestList ends here, so the submit spinner is
                // also cleared on list success.
                submitLoading.value = LoadStatus.SUCCESS
                loading.value = LoadStatus.SUCCESS
                // This count, not the list size, decides in requestSubmit whether another batch
                // follows.
                userCount.value = bean?.anchorNumber ?: 0
                users.value = bean?.memberList ?: emptyList()

                // An empty batch ends the whole flow at once.
                if (users.value?.isEmpty() == true) {
                    this@FreeChatupViewModel.overEvent.value = Any()
                    this@FreeChatupViewModel.overEvent.value = null
                }
            }

            override fun onFailure(ex: Throwable) {
                super.onFailure(ex)
                submitLoading.value = LoadStatus.FAILURE
                // Failure sets both states and does not retry.
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    fun requestSubmit(user: List<ChatupOneKeyUserInfo>) {
        submitLoading.value = LoadStatus.LOADING
        // Ids are joined with commas, for example members 5 and 9 give "5,9".
        val userIds = user.map { it.memberId }.joinToString(",")
        // With nothing selected, the send call is skipped, but the same finish-or-continue rule
        // still applies.
        if (user.isEmpty()) {
            // For example, userCount 0 or null finishes the flow; userCount 3 loads the next
            // batch.
            if ((userCount.value ?: 0) <= 0) {
                submitLoading.value = LoadStatus.SUCCESS
                this@FreeChatupViewModel.overEvent.value = Any()
                this@FreeChatupViewModel.overEvent.value = null
            } else { // 继续放下一批
                requestList()
            }
        } else {
            getApi2().chatUpOneKeySent(userIds, object : ApiRespListener<Any>(){
                override fun onSuccess(t: Any?) {
                    DataRangerHelper.analytics("chatup")
                    Util.showToast("免费搭讪成功")
                    if ((userCount.value ?: 0) <= 0) {
                        submitLoading.value = LoadStatus.SUCCESS
                        this@FreeChatupViewModel.overEvent.value = Any()
                        this@FreeChatupViewModel.overEvent.value = null
                    } else { // 继续放下一批
                        requestList()
                    }
                }

                override fun onFailure(ex: Throwable) {
                    super.onFailure(ex)
                    // A failed send leaves the current batch in place and does not reload.
                    submitLoading.value = LoadStatus.FAILURE
                }
            })
        }
    }
}
