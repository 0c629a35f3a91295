/*
 * Posts the create request with the family id, share count, total amount and words, and tracks it
 * in loading. On success it refreshes the user's balance and fires createdEvent. On failure it
 * shows the server message or a default toast. Requests are tagged with the view model and
 * cancelled when it is cleared.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jiandanlangman.requester.Requester
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.Api
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util

/**
 * Sends a family red packet (redPacket/createFamilyRedPacket): [count] shares of [money] diamonds
 * in all, with the sender's words. [createdEvent] gets a value once it is sent.
 */
class RedEnvelopeCreateViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()
    val createdEvent = MutableLiveData<Any>()

    fun requestCreate(groupId: Int, count: Int, money: Int, info: String) {
        // A second call while one is in flight is dropped, so a double tap sends only one packet.
        if (loading.value == LoadStatus.LOADING) return
        loading.value = LoadStatus.LOADING
        Requester.post(Api.redPacketCreateFamilyRedPacket, this)
            .addParam("familyId", groupId)
            .addParam("redPacketNum", count)
            .addParam("redPacketAmount", money)
            .addParam("redPacketDesc", info)
            .start(BaseResponseBean::class.java) { response ->
                val code = response.parsedData?.code
                if (code == 0) {
                    loading.value = LoadStatus.SUCCESS
                    // The balance is requested again because sending changes it. createdEvent
                    // carries Unit; only its arrival matters.
                    AppUserController.requestBalance()
                    createdEvent.value = Unit
                } else {
                    loading.value = LoadStatus.FAILURE
                    Util.showToast(response.parsedData?.message?.takeIf { it.isNotEmpty() } ?: "红包发送失败，请稍后重试")
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        Requester.cancelAll(this)
    }
}
