/*
 * Carries liveEndType from extra: null without extra, 0 without the key.
 */
package com.rendalia.tianmi.main.live.message

import org.json.JSONObject

class LiveRoomCloseMessage(data: JSONObject) : LiveMessage(data) {

    val liveEndType = data.optJSONObject("extra")?.optInt("liveEndType",0)

}
