/*
 * Enters a room in two steps: when the enter request succeeds, it fetches the room detail for
 * roomId through getApi2. On detail code 0 it records the join in TpCenter, joins the chat room
 * and publishes the info before handing it to the callback. A non-zero detail code yields null,
 * and a failed enter request also yields null after broadcasting a local refreshVoiceTip intent.
 */
package com.rendalia.tianmi.triple.room

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.tproom.TpRoomInfo
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util

class EnterRoomListener(
    private val context: FragmentActivity,
    private val roomId: Int,
    private val callback: (TpRoomInfo?) -> Unit
) : ApiRespListener<Any>() {
    /**
     * t is not read; success only starts the detail request.
     */
    override fun onSuccess(t: Any?) {
        getApi2(context).tpRoomDetail(roomId, object : ApiRespListener<TpRoomInfo>() {
            override fun invoke(it: BaseResponseBean<TpRoomInfo>) {
                if (it.code == 0) {
                    val roomInfo = it.data!!
                    TpCenter.parseByJoinRoom(it.serverTime, roomInfo.voiceRoomNo, roomInfo.voiceRoomZegoId)
                    val rongRoomId = roomInfo.chatRoomNo.toString()
                    TpCenter.joinedIMRooms.add(rongRoomId)
                    RongIMManager2.joinChatRoom(rongRoomId)
                    TpCenter.roomInfo.value = roomInfo
                    callback(roomInfo)
                } else {
                    callback(null)
                }
            }
        })
    }

    override fun onFailure(e: Throwable) {
        // The base failure handling runs before the broadcast and the callback.
        super.onFailure(e)
        LocalBroadcastManager.getInstance(Util.getAppContext())
            .sendBroadcast(Intent("com.rendalia.tianmi.refreshVoiceTip"))
        callback(null)
    }
}
