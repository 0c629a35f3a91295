/*
 * A fixed notice for the call chat, built from an empty JSON object with no server data.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import org.json.JSONObject

/**
 * The platform's notice at the top of the call chat.
 */
class T1v1TipMessage : T1v1Message(JSONObject()) {

    /**
     * Ignores context and targetView; the whole notice is a single coloured span.
     */
    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        return Spanny().append(
            "系统提示：平台倡导绿色健康的交流，严禁涉及色情、低俗、暴力等内容，一经发现将严肃处理。",
            ForegroundColorSpan(Util.getColor("#FFDD55"))
        )
    }
}
