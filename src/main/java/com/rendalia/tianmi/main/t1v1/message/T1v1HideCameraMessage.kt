/*
 * Reads a camera hide/show notice from its JSON.
 */
package com.rendalia.tianmi.main.t1v1.message

import org.json.JSONObject

/**
 * Peer message "action_t1v1_hide_preview": the other side turned its camera off (hide) or on.
 * The sender puts hide into extras as the text "true" or "false".
 */
class T1v1HideCameraMessage constructor(data: JSONObject) : T1v1Message(data) {
    /**
     * Only the text "true", in any case, gives true; a missing extras object or key, or any other
     * text, gives false.
     */
    val hide: Boolean = data.optJSONObject("extras")?.optString("hide")?.toBoolean() ?: false
}
