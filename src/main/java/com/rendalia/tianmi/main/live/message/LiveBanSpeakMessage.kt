/*
 * Chat message for a mute action: system tag, operator nickname, target nickname in gold, then
 * "禁言" and a duration taken from extra.banTime. The text is built on the first call and cached.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.widgets.Spanny
import org.json.JSONObject

class LiveBanSpeakMessage(private val data: JSONObject) : LiveMessage(data) {

    private var formattedContent: CharSequence? = null
    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        if (formattedContent == null) {
            val sb = Spanny()
            UserInfoSpanUtil.appendTpRoomChatSys(sb, context).append(" ")
            sb.append(sender?.nickName.toString(), ForegroundColorSpan(0xFFFEDB65.toInt()))
            sb.append(" 将 ", ForegroundColorSpan(Color.WHITE))
            sb.append(target?.nickName.toString(), ForegroundColorSpan(0xFFFEDB65.toInt()))
            sb.append(
                    "禁言"
                            + calcBanTime(data.optJSONObject("extra")?.optLong("banTime", 0)
                            ?: 0), ForegroundColorSpan(Color.WHITE))

            formattedContent = sb
        }
        return formattedContent
    }

    /**
     * 计算禁言时间
     * @param timestamp 毫秒时间戳
     */
    private fun calcBanTime(timestamp: Long): String {
        // Milliseconds to whole seconds, truncated: 90_000 ms gives 90 s, then "1分钟"; 7_200_000 ms
        // gives 7200 s, then "2小时".
        val period = timestamp / 1000
        return when {
            // Any negative duration shows the fixed text "一段时间" instead of a number.
            period < 0 -> {
                "一段时间"
            }
            period < 60 -> {
                "${period}秒"
            }
            period < 3600 -> {
                "${period / 60}分钟"
            }
            period < 86400 -> {
                "${period / 3600}小时"
            }
            else -> {
                "${period / 86400}天"
            }
        }
    }
}
