/*
 * Maps a message type string and its JSON payload to the matching message class, and returns null
 * for any type it does not handle.
 */
package com.rendalia.tianmi.main.t1v1.message

import org.json.JSONObject

object T1v1MessageFactory {

    fun get1v1Message(type: String, data: JSONObject): T1v1Message? {
        return when (type) {
            T1v1Message.T1v1_MESSAGE_TYPE_TEXT -> {
                T1v1TextMessage(data)
            }
            T1v1Message.T1v1_MESSAGE_TYPE_GIFT -> {
                T1v1GiftMessage(data)
            }
            T1v1Message.T1v1_MESSAGE_TYPE_MUTE -> {
                T1v1MuteMessage(data)
            }
            T1v1Message.T1v1_MESSAGE_TYPE_INVITE_REMIND -> {
                T1v1FakeInviteMessage(data)
            }
            T1v1Message.T1v1_MESSAGE_TYPE_FORBIDDEN_STREAM -> {
                T1v1ForbiddenMessage(data)
            }
            T1v1Message.T1v1_MESSAGE_TYPE_BAD_NETWORK -> {
                T1v1TargetBadNetworkMessage(data)
            }
            T1v1Message.T1v1_MESSAGE_TYPE_PEER_MESSAGE -> {
                // Null when extras is missing, so no action branch can match.
                val action = data.optJSONObject("extras")?.optString("action")
                when {
                    // callInfo is checked first, so a payload with callInfo and action
                    // action_t1v1_sh_opened still becomes a T1v1StatusMessage; a peer message
                    // matching neither rule gives null.
                    data.optJSONObject("callInfo") != null -> T1v1StatusMessage(data)
                    action == "action_t1v1_sh_opened" -> T1v1SHOpenedMessage(data)
                    action == "action_t1v1_hide_preview" -> T1v1HideCameraMessage(data)
                    else -> null
                }
            }
            else -> {
                // Matching is exact, so any other spelling gives null.
                null
            }
        }
    }
}
