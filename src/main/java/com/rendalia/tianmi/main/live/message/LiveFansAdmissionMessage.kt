/*
 * Fan-club notice whose extra object Gson parses into LiveAdmissionInfo; a missing extra is parsed
 * from an empty JSON object.
 */
package com.rendalia.tianmi.main.live.message

import com.rendalia.tianmi.bean.live.fans.LiveAdmissionInfo
import org.json.JSONObject

/**
 * 粉丝团的提示消息
 */
class LiveFansAdmissionMessage (data: JSONObject) : LiveMessage(data) {

    val liveAdmissionMessage: LiveAdmissionInfo = gson.fromJson(data.optJSONObject("extra")?.toString() ?: "{}", LiveAdmissionInfo::class.java)

}
