/*
 * Parses a mic invitation push: besides the base fields, it maps the sender object with Gson and
 * reads the invite id, receiver id and price.
 */
package com.rendalia.tianmi.triple.room.messages

import com.rendalia.tianmi.bean.tproom.GroupMemberInfo
import org.json.JSONObject

/**
 * 邀请上麦
 */
class TpRoomInviteMicMessage(data: JSONObject) : TpRoomMessage(data) {
    val sender: GroupMemberInfo?
    val inviteId: Int
    val receiveUserId: Int
    val micPrice: String

    init {
        val senderJson = data.optJSONObject("sender")
        sender =
            if (senderJson != null) gson.fromJson(senderJson.toString(), GroupMemberInfo::class.java) else null
        // optInt and optString yield 0 or an empty string for missing keys.
        inviteId = data.optInt("inviteId")
        receiveUserId = data.optInt("receiveUserId")
        micPrice = data.optString("micPrice")
    }
}
