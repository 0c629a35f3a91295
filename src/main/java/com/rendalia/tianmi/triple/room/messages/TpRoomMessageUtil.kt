/*
 * Tells whether a push method is one of the four room message names.
 */
package com.rendalia.tianmi.triple.room.messages

object TpRoomMessageUtil {
    fun isTpRoomMessage(method: String) =
        TpRoomMessage.voiceRoomMessageTypes.contains(method)
}
