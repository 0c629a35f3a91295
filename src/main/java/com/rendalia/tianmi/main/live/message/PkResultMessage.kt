package com.rendalia.tianmi.main.live.message

import com.rendalia.tianmi.bean.live.pk.PkResultInfo

import org.json.JSONObject

/**
 * Gson maps extra, or "{}" when it is absent, into a non-null PkResultInfo.
 */
class PkResultMessage(data: JSONObject) : LiveMessage(data) {

    val result: PkResultInfo = gson.fromJson(data.optJSONObject("extra")?.toString() ?: "{}",
        PkResultInfo::class.java)

}
