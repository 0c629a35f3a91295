/*
 * Handles the create-room response. On code 0 it records the join in TpCenter, joins the room's
 * chat room through RongIMManager2, publishes the room info and passes it to the callback; any
 * other code passes null.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.TpRoomInfo
import com.rendalia.tianmi.sdk.rong.RongIMManager2

class CreateRoomListener(private val callback: (TpRoomInfo?) -> Unit) :
    ApiRespListener<TpRoomInfo>() {
    override fun invoke(it: BaseResponseBean<TpRoomInfo>) {
        if (it.code == 0) {
            val roomInfo = it.data!!
            TpCenter.parseByJoinRoom(it.serverTime, roomInfo.voiceRoomNo, roomInfo.voiceRoomZegoId)
            val rongRoomId = roomInfo.chatRoomNo.toString()
            TpCenter.joinedIMRooms.add(rongRoomId)
            RongIMManager2.joinChatRoom(rongRoomId)
            // roomInfo.value is set before the callback runs, so the callback already sees the new
            // room.
            TpCenter.roomInfo.value = roomInfo
            callback(roomInfo)
        } else {
            callback(null)
        }
    }
}
