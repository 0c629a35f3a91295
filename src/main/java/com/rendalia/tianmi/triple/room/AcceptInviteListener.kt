/*
 * Reports the result of accepting an invite: a zero response code triggers a mic-list refresh for
 * the joined room, and success or failure is written to loadingAcceptInvite.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener

class AcceptInviteListener : ApiRespListener<Any>() {

    override fun invoke(it: BaseResponseBean<Any>) {
        if (it.code != 0) return
        val roomId = TpCenter.currentJoinedRoomId ?: return
        TpCenter.requestMicList(roomId)
    }

    override fun onSuccess(t: Any?) {
        TpCenter.loadingAcceptInvite.value = LoadStatus.SUCCESS
        // Setting a fresh object and then null signals the event once and leaves the field
        // cleared.
        TpCenter.acceptInviteEvent.value = Any()
        TpCenter.acceptInviteEvent.value = null
    }

    override fun onFailure(e: Throwable) {
        TpCenter.loadingAcceptInvite.value = LoadStatus.FAILURE
        TpCenter.acceptInviteEvent.value = Any()
        TpCenter.acceptInviteEvent.value = null
    }
}
