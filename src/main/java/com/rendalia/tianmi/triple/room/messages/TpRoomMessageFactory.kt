/*
 * Maps a push method name to the matching message subclass, each built from the same payload. Any
 * name outside the four known ones yields null.
 */
package com.rendalia.tianmi.triple.room.messages

import org.json.JSONObject

object TpRoomMessageFactory {
    fun get(type: String, data: JSONObject): TpRoomMessage? = when (type) {
        TpRoomMessage.VOICE_ROOM_MESSAGE_INVITE_MIC -> TpRoomInviteMicMessage(data)
        TpRoomMessage.VOICE_ROOM_MESSAGE_STATUS_CHANGED -> TpRoomStatusMessage(data)
        TpRoomMessage.VOICE_ROOM_MESSAGE_REFRESH_ONLINE_MEMBER -> TpRoomRefreshMemberMessage(data)
        TpRoomMessage.VOICE_ROOM_MESSAGE_APPLY_MIC -> TpRoomApplyMicMessage(data)
        else -> null
    }
}
