/*
 * Parses a heartbeat JSON message into a TpRoomStatusInfo and applies it to TpCenter on the UI
 * thread. Messages without a numeric serverTime, a data object or a voiceRoomInfo object are
 * dropped. An empty voiceRoomZegoId triggers the delayed room-closed alert for non-owners.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.bean.tproom.SeatInfo
import com.rendalia.tianmi.bean.tproom.TpRoomStatusInfo
import com.rendalia.tianmi.tools.Util
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class HeartBeatMessageHandler(val message: String) : () -> Unit {
    override fun invoke() {
        // 解析msg
        val serverTime = JSONObject(message).optString("serverTime").toLongOrNull() ?: return
        val data = JSONObject(message).optJSONObject("data") ?: return
        val roomInfo = data.optJSONObject("voiceRoomInfo") ?: return
        // A missing micList is parsed as an empty array.
        val micList = roomInfo.optJSONArray("micList")?.toString() ?: "[]"
        val seats = Util.fromJson<List<SeatInfo>>(
            micList,
            object : TypeToken<List<SeatInfo>>() {}.type
        )
        val zegoId = roomInfo.optString("voiceRoomZegoId")
        val kickOutFlag = roomInfo.optInt("kickOutFlag")
        val muteFlag = roomInfo.optInt("muteFlag")
        val applyStatus = roomInfo.optInt("applyStatus")
        if (zegoId.isNullOrEmpty()) {
            // 角色未知时不提示
            val isOwner = TpCenter.roomInfo.value?.roomRole?.let{
                TpCenter.roomInfo.value?.roomRole == 1
            } ?: true
            if (!isOwner) {
                // 非房主 + zegoId为空, 提示房间已关闭
                TpCenter.alertRoomCloseDialogDelay()
            }
        }
        // 主线程更新
        Util.runOnUIThread {
            // seats falls back to an empty list if fromJson returns null.
            val status =
                TpRoomStatusInfo(serverTime, zegoId, seats ?: emptyList(), kickOutFlag, muteFlag, applyStatus)
            TpCenter.updateStatus(status)
        }
    }
}
