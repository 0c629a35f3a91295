/*
 * Reads the mute notice fields from JSON with fallbacks.
 */
package com.rendalia.tianmi.main.t1v1.message

import org.json.JSONObject

/**
 * The other side muted (mute 1) or unmuted (0) its stream at invokeTime (ms); type names what is
 * muted: "audio", "video" or "all" (the default).
 */
class T1v1MuteMessage constructor(data: JSONObject) : T1v1Message(data) {
    /**
     * A missing mute gives -1, which is neither of the two states above. A missing invokeTime
     * gives 0.
     */
    val mute: Int = data.optInt("mute", -1)
    val invokeTime: Long = data.optLong("invokeTime")
    val type: String = data.optString("type", "all")
}
