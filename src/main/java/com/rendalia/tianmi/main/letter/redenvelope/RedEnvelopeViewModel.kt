/*
 * Opens a red packet through api2 and reports the outcome as a code in openedEvent. Each request
 * has its own LoadStatus LiveData that guards against repeats. Opened messages are remembered in
 * RedEnvelopeOpenedRecord, so bubbles can show them as opened. Joining the family goes through
 * Requester, tagged with the view model, and a successful join chains straight into the open.
 * Factory supplies the packet id, since the view model has no no-argument constructor.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jiandanlangman.requester.Requester
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.RedEnvelopeDetailInfo
import com.rendalia.tianmi.tools.Util

/**
 * Opening one red packet. [openedEvent] gets the result code of the open (0 taken, 30006 expired,
 * other codes failed); a user outside the family first applies to join ([applyResult] 0 joined)
 * and then opens it.
 */
class RedEnvelopeViewModel(private val redEnvelopeId: Int) : ViewModel() {

    val openLoading = MutableLiveData<LoadStatus>()
    val openedEvent = MutableLiveData<Int?>()
    val applyLoading = MutableLiveData<LoadStatus>()
    val applyResult = MutableLiveData<Int?>()

    fun requestOpen(messageId: Int) {
        if (openLoading.value == LoadStatus.LOADING) return
        openLoading.value = LoadStatus.LOADING
        // messageId is used only for the local record; the server gets the packet id.
        getApi2().redPacketReceiveRedPacket(redEnvelopeId, object : ApiRespListener<RedEnvelopeDetailInfo>() {
            override fun onSuccess(t: RedEnvelopeDetailInfo?) {
                openLoading.value = LoadStatus.SUCCESS
                // Marked before openedEvent is set, so an observer that redraws the bubble already
                // sees it as opened.
                RedEnvelopeOpenedRecord.markOpened(messageId)
                openedEvent.value = 0
            }

            override fun onFailure(e: Throwable) {
                openLoading.value = LoadStatus.FAILURE
                if (e is ServerException) {
                    // Code 30006 shows no toast here and is marked opened, just like a taken
                    // packet. Other server codes show the server's tip and leave the message
                    // unmarked.
                    if (e.code != 30006) Util.showToast(e.respTip)
                    if (e.code == 30006) RedEnvelopeOpenedRecord.markOpened(messageId)
                    openedEvent.value = e.code
                } else {
                    Util.showToast("网络异常，请稍后重试")
                    // Any throwable that is not a ServerException is reported as code -1.
                    openedEvent.value = -1
                }
            }
        })
    }

    fun requestJoinGroupAndOpen(groupId: Int, messageId: Int) {
        if (applyLoading.value == LoadStatus.LOADING) return
        applyLoading.value = LoadStatus.LOADING
        Requester.post("family/applyJoin", this)
            .addParam("familyId", groupId)
            .start(BaseResponseBean::class.java) { response ->
                val code = response.parsedData?.code ?: -1
                // A missing body counts as code -1 and therefore as a failure.
                applyLoading.value = if (code == 0) LoadStatus.SUCCESS else LoadStatus.FAILURE
                applyResult.value = code
                if (code == 0) {
                    // The open runs only after a successful join, and its own LOADING guard still
                    // applies.
                    requestOpen(messageId)
                } else {
                    Util.showToast(response.parsedData?.message?.takeIf { it.isNotEmpty() } ?: "申请加入失败")
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        Requester.cancelAll(this)
    }

    /**
     * modelClass is ignored, so this factory must only be asked for RedEnvelopeViewModel.
     */
    class Factory(private val redEnvelopeId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RedEnvelopeViewModel(redEnvelopeId) as T
    }
}

/**
 * Red packet messages already opened on this device, so their bubble shows as opened.
 */
object RedEnvelopeOpenedRecord {
    /**
     * Held in memory only, so the record starts empty every time the process starts. Every access
     * locks on the set itself.
     */
    private val opened = HashSet<Int>()

    fun markOpened(messageId: Int) {
        synchronized(opened) { opened.add(messageId) }
    }

    fun isOpened(messageId: Int): Boolean = synchronized(opened) { opened.contains(messageId) }
}
