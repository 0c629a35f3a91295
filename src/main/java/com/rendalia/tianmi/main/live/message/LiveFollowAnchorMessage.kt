/*
 * Builds the chat line for a follow: the prefix that appendTpRoomChatSys adds, then the sender's
 * nickname in the name colour, then white text.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.widgets.Spanny
import org.json.JSONObject

/**
 * Chat line: the sender followed the anchor.
 */
class LiveFollowAnchorMessage(data: JSONObject) : LiveMessage(data) {

    private var formattedContent: CharSequence? = null

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        // Built once and kept. Later calls return the same text whatever context or targetView
        // they pass.
        if (formattedContent == null) {
            val sb = Spanny()
            with(UserInfoSpanUtil) { sb.appendTpRoomChatSys(context) }
            sb.append(sender?.nickName.toString(), ForegroundColorSpan(0xFFFEDB65.toInt()))
            sb.append(" 关注了主播", ForegroundColorSpan(Color.WHITE))
            formattedContent = sb
        }
        return formattedContent
    }
}
