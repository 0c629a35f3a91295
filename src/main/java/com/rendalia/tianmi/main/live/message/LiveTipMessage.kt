/*
 * Tip message whose extra.text is coloured once at construction with a fixed opaque colour, and
 * that same text is returned on every call.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View

import com.rendalia.tianmi.widgets.Spanny

import org.json.JSONException
import org.json.JSONObject

class LiveTipMessage(data: JSONObject): LiveMessage(data) {

    private val formattedContent = Spanny().append(
        data.optJSONObject("extra")?.optString("text") ?: "",
        ForegroundColorSpan(0xFFF9B83B.toInt())
    )

    /**
     * Builds the JSON that the primary constructor reads: roomId, method "liveRoom:tip", and the
     * content under extra.text.
     */
    @Throws(JSONException::class)
    constructor(roomId: String, content: String) : this(
        JSONObject().put("roomId",roomId).put("method","liveRoom:tip")
            .put("extra",JSONObject().put("text",content))
    )

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence {
        return formattedContent
    }
}
