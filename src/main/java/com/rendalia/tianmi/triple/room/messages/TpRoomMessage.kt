/*
 * Base class for voice room push messages. The constructor reads the server time and the room
 * number from the payload. The companion holds the method names that the factory and the util
 * check against, plus the operation values carried by status messages.
 */
package com.rendalia.tianmi.triple.room.messages

import com.google.gson.Gson
import kotlin.text.toLongOrNull
import org.json.JSONObject

open class TpRoomMessage(data: JSONObject) {
    /**
     * Subclass init blocks read payload objects through this Gson instance. Base property
     * initializers run first, so it is ready when they do.
     */
    protected val gson: Gson = Gson()

    // 版本号
    val serverTime: Long = (data.optString("serverTime")).toLongOrNull() ?: 0L

    // 房间ID
    val roomId: String = data.optString("voiceRoomNo") ?: ""

    companion object {
        const val VOICE_ROOM_MESSAGE_INVITE_MIC = "voiceRoom:inviteMic" // 邀请上麦
        const val VOICE_ROOM_MESSAGE_APPLY_MIC = "voiceRoom:refreshApplyMic" // 申请上麦
        const val VOICE_ROOM_MESSAGE_STATUS_CHANGED = "voiceRoom:statusChanged" // 房间状态变更
        const val VOICE_ROOM_MESSAGE_REFRESH_ONLINE_MEMBER = "voiceRoom:refreshOnlineMember" // 刷新房间在线成员

        const val TYPE_ADD = "add" // add项添加
        const val TYPE_DELETE = "delete" // delete项删除
        const val TYPE_EXIT = "exit" // exit项离开
        const val TYPE_REFRESH = "refresh" // refresh项刷新
        const val TYPE_CREATED = "created" // 新建

        /**
         * Only these four method names count as room messages in TpRoomMessageUtil. The list is
         * built on first access.
         */
        val voiceRoomMessageTypes by lazy {
            listOf(
                VOICE_ROOM_MESSAGE_INVITE_MIC,
                VOICE_ROOM_MESSAGE_APPLY_MIC,
                VOICE_ROOM_MESSAGE_STATUS_CHANGED,
                VOICE_ROOM_MESSAGE_REFRESH_ONLINE_MEMBER
            )
        }
    }
}
