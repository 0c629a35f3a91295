/*
 * On a zero response code, refreshes the mic list if the request came from the joined room, passes
 * the returned data to AddFriendAnimHelper, broadcasts memberId and roomId locally, and reports
 * true; any other code reports false.
 */
package com.rendalia.tianmi.triple.room

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.triple.user.AddFriendInfo
import com.rendalia.tianmi.tools.Util

class AddFriendListener(private val roomId: Int, private val memberId: Int, private val callback: (Boolean) -> Unit) : ApiRespListener<AddFriendInfo>() {

    override fun invoke(it: BaseResponseBean<AddFriendInfo>) {
        if (it.code == 0) {
            // This is false when no room is joined.
            val isSameRoom = (TpCenter.currentJoinedRoomId?.let { it == roomId }) ?: false
            // 同一个房间需要刷新
            if (isSameRoom) TpCenter.requestMicList(roomId)
            AddFriendAnimHelper.process(it.data)

            LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionAddFriend")
                .putExtra("memberId", memberId).putExtra("roomId", roomId))
            callback(true)
        } else callback(false)
    }
}
