/*
 * Chat message for a user who asks to go on mic, with two spannable texts built once and cached.
 * The body is the system tag, the sender nickname in gold and white waiting text. The title chains
 * the nickname through gender/age, level and CP span helpers, each returning the builder passed to
 * the next.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.widgets.Spanny
import org.json.JSONObject

class LiveApplyMicMessage(private val data: JSONObject) : LiveMessage(data) {

    private var formattedContent: CharSequence? = null
    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        // Built on the first call only; later calls return the cached text whatever context or
        // targetView is passed.
        if (formattedContent == null) {
            val sb = Spanny()
            UserInfoSpanUtil.appendTpRoomChatSys(sb, context).append(" ")
            // A null sender or nickname becomes the literal text "null" here.
            sb.append(sender?.nickName.toString(), ForegroundColorSpan(0xFFFEDB65.toInt()))
            sb.append(" 申请上麦，正在等待", ForegroundColorSpan(Color.WHITE))
            formattedContent = sb
        }
        return formattedContent
    }

    private var titleFormattedContent: CharSequence? = null
    override fun getTitleFormattedContent(context: Context, targetView: View?): CharSequence? {
        // Without a sender this returns null and caches nothing, so a later call tries again.
        val sender = sender ?: return null
        if (titleFormattedContent == null) {
            val sb = Spanny()
            UserInfoSpanUtil.appendCpSpan(
                    UserInfoSpanUtil.appendLevelSpan(
                            UserInfoSpanUtil.appendGenderAgeSpan(sb.append(sender.nickName)
                                    .append(" "), context, sender.gender, sender.age), context,
                            sender.gender, sender.memberLevel, sender.financeLevel
                    ), context, sender.cpNickName,
                    sender.cpName, sender.cpLevel ?: 0
            )
            titleFormattedContent = sb
        }
        return titleFormattedContent
    }
}
