/*
 * Exposes refuseReason from extra; null when extra is absent.
 */
package com.rendalia.tianmi.main.live.message

import org.json.JSONObject

class PkAnswerMessage(data: JSONObject) : LiveMessage(data) {

    val refuseReason = data.optJSONObject("extra")?.optString("refuseReason", "")

}
