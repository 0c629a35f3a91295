/*
 * Backs the chat-up settings: it loads the user's greetings into chatUpBeanListLiveData and
 * changes them through server calls. The handlers assign value directly, so they must run on the
 * main thread. A successful change to the quick chat-up setting also asks AppUserController to
 * reload the user's own info.
 */
package com.rendalia.tianmi.main.chatup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.adapters.Collections.replaceIf
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.chatup.ChatupBean
import com.rendalia.tianmi.main.personal.account.AppUserController

class ChatUpSettingViewModel : ViewModel() {
    val chatUpBeanListLiveData = MutableLiveData<List<ChatupBean>>()

    fun chatUpSetList() {
        getApi2().chatUpSetList(0, object : ApiRespListener<List<ChatupBean>>() {
            override fun onSuccess(t: List<ChatupBean>) {
                chatUpBeanListLiveData.value = t
            }
        })
    }

    /**
     * The flag is sent as given, and only a successful response triggers the profile reload.
     */
    fun setQuickChatUpEnable(quickChatUpEnable: Int) {
        getApi2().setQuickChatUpEnable(quickChatUpEnable, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                AppUserController.requestSelfInfo()
            }
        })
    }

    fun setQuickChatUp(chatUpId: Int) {
        getApi2().setQuickChatUp(chatUpId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                // If the list was never loaded, the value stays null. Otherwise the lambda gives
                // the item whose id matches quickEnable 1 and every other item 0.
                chatUpBeanListLiveData.value = chatUpBeanListLiveData.value?.let {
                    it.replaceIf {
                        if (chatUpId == it.chatUpId) {
                            it.copy(quickEnable = 1)
                        } else {
                            it.copy(quickEnable = 0)
                        }
                    }
                }
                AppUserController.requestSelfInfo()
            }
        })
    }

    /**
     * Removes one of the user's chat-up greetings; the list is loaded again afterwards.
     */
    fun deleteChatUp(chatUpBean: ChatupBean) {
        getApi2().deleteChatUp(chatUpBean.chatUpId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                // Removes the item locally so the list changes at once. The reload that follows
                // then replaces it with the server's list.
                chatUpBeanListLiveData.value = chatUpBeanListLiveData.value?.filter { it.chatUpId != chatUpBean.chatUpId }
                chatUpSetList()
            }

            override fun onFailure(e: Throwable) {
                // Shows the server's tip for a ServerException and a fixed message for any other
                // error.
                com.rendalia.tianmi.tools.Util.showToast(if (e is com.rendalia.tianmi.basic.api.ServerException) e.respTip else "删除失败")
            }
        })
    }
}
