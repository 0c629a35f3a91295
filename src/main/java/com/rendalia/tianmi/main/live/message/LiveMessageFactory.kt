/*
 * Builds the LiveMessage subclass for a type string. It first writes the type into the given JSON,
 * so the base class reads it back as its type field. The caller's JSONObject is therefore modified
 * in place. Types with no matching constant produce null, so callers must handle unknown events.
 */
package com.rendalia.tianmi.main.live.message

import org.json.JSONException
import org.json.JSONObject

object LiveMessageFactory {

    @Throws(JSONException::class)
    fun getLiveMessage(type: String, data: JSONObject): LiveMessage? {
        // Must run before any constructor below, because LiveMessage reads the type from this key
        // during construction; put is also what can throw JSONException.
        data.put("jydtydfsodsf", type)
        return when(type){
            LiveMessage.LIVE_MESSAGE_TYPE_USER_ENTER -> LiveUserEnterMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_TEXT -> LiveTextMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_GIFT -> LiveGiftMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PAODAO -> LivePaoDaoMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_TIP -> LiveTipMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_SET_ADMIN -> LiveSetAdminMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_CLOSE -> LiveRoomCloseMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_CANCEL_ADMIN -> LiveCancelAdminMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_BAN_SPEAK -> LiveBanSpeakMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_CANCEL_MUTE -> LiveCancelMuteMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PIAOPING -> LivePiaoPingMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_ADMISSION_PIAOPING -> LiveFansAdmissionMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_KICK -> LiveKickMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_USER_LEFT -> LiveUserLeftMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_FOLLOW_ANCHOR -> LiveFollowAnchorMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PK_BE_INVITED -> PkBeInvitedMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PK_ANSWER -> PkAnswerMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PK_START -> PkStartMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PK_POINTS -> PkPointsMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PK_END -> PkEndMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_PK_RESULT -> PkResultMessage(data)
            LiveMessage.LIVE_MESSAGE_TYPE_APPLY_MIC -> LiveApplyMicMessage(data)
            else -> null
        }
    }

}
