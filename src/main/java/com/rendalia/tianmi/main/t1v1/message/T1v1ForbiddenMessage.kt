/*
 * Carries a forbidden-stream event, holding the affected member ids and a timestamp parsed from
 * the JSON payload; it yields no display text.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.view.View

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class T1v1ForbiddenMessage constructor(data: JSONObject) : T1v1Message(data) {

    /**
     * A subclass captures List<Int> so Gson can read the generic element type at runtime.
     */
    private class MemberIdsTypeToken: TypeToken<List<Int>>()

    val memberIds: List<Int>
    val forbiddenTimestamp: Long

    init {
        val jsonStr = data.optJSONArray("memberIds")?.toString() ?: "[]"
        memberIds = gson.fromJson(jsonStr, MemberIdsTypeToken().type)
        forbiddenTimestamp = data.optLong("forbiddenTimestamp")
    }

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        return null
    }
}
