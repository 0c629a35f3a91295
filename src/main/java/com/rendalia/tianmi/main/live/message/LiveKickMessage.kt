/*
 * Renders a kick event as one cached chat line: a system tag, the sender's nick, a white label,
 * the target's nick and a closing white label. Unlike gift lines, nicks here are plain coloured
 * text with no click action.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import org.json.JSONObject

class LiveKickMessage(data: JSONObject) : LiveMessage(data) {

    /**
     * Recomputed on each read. It is false when there is no target, and true only when the
     * target's memberId equals the current user's id.
     */
    val isKickMe: Boolean
        get() = target.let { it != null && it.memberId == Util.self().id }

    private var formattedContent: CharSequence? = null

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        // Built once; after that, context and targetView are ignored and the same text is
        // returned.
        if (formattedContent == null){
            formattedContent = Spanny().also { spanny ->
                UserInfoSpanUtil.appendTpRoomChatSys(spanny, context).append(" ")
                spanny.append("${sender?.nickName}", ForegroundColorSpan(0xFFFEDB65.toInt()))
                spanny.append(" 将 ", ForegroundColorSpan(Color.WHITE))
                spanny.append("${target?.nickName}", ForegroundColorSpan(0xFFFEDB65.toInt()))
                spanny.append(" 踢出房间！", ForegroundColorSpan(Color.WHITE))
            }
        }
        return formattedContent!!
    }
}
