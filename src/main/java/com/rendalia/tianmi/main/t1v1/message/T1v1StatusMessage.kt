/*
 * Holds the call status parsed from a peer message's callInfo object, plus serverTime, and shows
 * no text.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.view.View

import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo

import org.json.JSONObject

class T1v1StatusMessage constructor(data: JSONObject) : T1v1Message(data) {

    val statusInfo: T1v1StatusInfo
    val serverTime: Long

    init {
        // A missing callInfo is parsed from {}, and serverTime defaults to 0.
        val jsonStr = data.optJSONObject("callInfo")?.toString() ?: "{}"
        statusInfo = gson.fromJson(jsonStr, T1v1StatusInfo::class.java)
        serverTime = data.optLong("serverTime")
    }

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        return null
    }
}
