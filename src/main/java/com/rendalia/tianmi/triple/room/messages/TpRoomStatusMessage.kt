/*
 * Room status change notice. Besides the base fields, it reads an operation string and, when
 * present, seat and settings objects that Gson maps onto bean classes. Absent objects leave those
 * fields null.
 */
package com.rendalia.tianmi.triple.room.messages

import com.rendalia.tianmi.bean.tproom.SeatInfo
import com.rendalia.tianmi.bean.tproom.VoiceRoomSettingsInfo
import org.json.JSONObject

/**
 * 房间相关变更通知
 * */
class TpRoomStatusMessage(data: JSONObject) : TpRoomMessage(data) {
    /**
     * 操作
     * [TYPE_ADD]项添加、[TYPE_DELETE]项删除、[TYPE_EXIT]项离开、[TYPE_REFRESH]项刷新
     */
    val type: String = data.optString("type") ?: ""

    /**
     * 麦序信息
     */
    val seat: SeatInfo?

    /**
     * 房间配置信息
     */
    val settings: VoiceRoomSettingsInfo?

    init {
        // optJSONObject returns null when the key is missing or its value is not an object, so a
        // non-object seat also gives null.
        val seatJson = data.optJSONObject("seat")
        seat = if (seatJson != null) gson.fromJson(seatJson.toString(), SeatInfo::class.java) else null
        val settingsJson = data.optJSONObject("settings")
        settings =
            if (settingsJson != null) gson.fromJson(settingsJson.toString(), VoiceRoomSettingsInfo::class.java) else null
    }

    override fun toString(): String {
        // Prints every parsed field for logging.
        return "[版本:$serverTime][房间ID:$roomId][操作:$type][seat:($seat))][settings:($settings)]"
    }
}
