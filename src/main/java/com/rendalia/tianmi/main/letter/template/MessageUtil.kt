package com.rendalia.tianmi.main.letter.template

import android.view.View
import com.rendalia.tianmi.bean.conversation.QuickGroupUserInfoResp
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.CoupleNicknameView
import io.rong.imkit.model.GroupUserInfo
import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage
import io.rong.message.TextMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the sender decorations (head frame, nickname colour and 翻牌 prefix) and the chat-up
 * marks that user messages carry: the custom image and video messages hold them as fields, text
 * and voice messages in their extra JSON.
 */
object MessageUtil {

    private fun extra(content: MessageContent?): JSONObject? {
        val extra = when (content) {
            is TextMessage -> content.extra
            is HQVoiceMessage -> content.extra
            else -> null
        }
        if (extra.isNullOrEmpty()) return null
        return try {
            JSONObject(extra)
        } catch (e: Exception) {
            null
        }
    }

    fun parseJSONArrayToList(array: JSONArray?): MutableList<String> {
        val list = mutableListOf<String>()
        array ?: return list
        for (i in 0 until array.length()) {
            array.optString(i).takeIf { it.isNotEmpty() }?.let { list.add(it) }
        }
        return list
    }

    fun extractHeadframeUrl(content: MessageContent?): String {
        return when (content) {
            is CustomImageMessage -> content.headframeUrl
            is CustomVideoMessage -> content.headframeUrl
            else -> extra(content)?.optString("headframeUrl", "")
        } ?: ""
    }

    fun extractHeadframeUrlList(content: MessageContent?): MutableList<String> {
        return when (content) {
            is CustomImageMessage -> content.headframeUrlList
            is CustomVideoMessage -> content.headframeUrlList
            else -> parseJSONArrayToList(extra(content)?.optJSONArray("headframeUrlList"))
        }
    }

    /**
     * A missing colour is white.
     */
    fun extractGroupNickNameColor(content: MessageContent?): String {
        val color = when (content) {
            is CustomImageMessage -> content.nickNameColor
            else -> extra(content)?.optString("nickNameColor")
        }
        return if (color.isNullOrEmpty()) "#FFFFFF" else color
    }

    /**
     * The group member cache stores the member's QuickGroupUserInfo JSON as its nickname; the pair
     * is the member id and that info (null when it cannot be read).
     */
    fun extractGroupUser(userInfo: GroupUserInfo): Pair<String?, QuickGroupUserInfoResp.QuickGroupUserInfo?> {
        val user = try {
            Util.fromJson(userInfo.nickname, QuickGroupUserInfoResp.QuickGroupUserInfo::class.java)
        } catch (e: Exception) {
            null
        }
        return Pair(userInfo.userId, user)
    }

    /**
     * 0 means the message is not a chat-up.
     */
    fun extractChatUpType(content: MessageContent?): Int {
        return when (content) {
            is CustomImageMessage -> content.chatUpType
            is CustomVideoMessage -> content.chatUpType
            else -> extra(content)?.optInt("chatUpType")
        } ?: 0
    }

    fun extractChatSource(content: MessageContent?): Int {
        return when (content) {
            is CustomImageMessage -> content.chatSource
            is CustomVideoMessage -> content.chatSource
            else -> extra(content)?.optInt("chatSource")
        } ?: 0
    }

    /**
     * Shows the sender's nickname prefix (background image, text, size, colours) when the message
     * carries one; hides the view otherwise.
     */
    fun handlePrivateNickSpan(nickSpan: CoupleNicknameView?, content: MessageContent?) {
        nickSpan ?: return
        val bgUrl: String?
        val text: String?
        val size: Float?
        val textColor: String?
        val strokeSize: Float?
        val strokeColor: String?
        when (content) {
            is CustomImageMessage -> {
                bgUrl = content.nickSpanBgUrl; text = content.nickSpanText; size = content.nickSpanSize
                textColor = content.nickSpanTextColor; strokeSize = content.nickSpanStrokeSize; strokeColor = content.nickSpanStrokeColor
            }
            is CustomVideoMessage -> {
                bgUrl = content.nickSpanBgUrl; text = content.nickSpanText; size = content.nickSpanSize
                textColor = content.nickSpanTextColor; strokeSize = content.nickSpanStrokeSize; strokeColor = content.nickSpanStrokeColor
            }
            else -> {
                val json = extra(content)
                bgUrl = json?.optString("nickSpanBgUrl"); text = json?.optString("nickSpanText")
                size = json?.optDouble("nickSpanSize")?.takeUnless { it.isNaN() }?.toFloat()
                textColor = json?.optString("nickSpanTextColor")
                strokeSize = json?.optDouble("nickSpanStrokeSize")?.takeUnless { it.isNaN() }?.toFloat()
                strokeColor = json?.optString("nickSpanStrokeColor")
            }
        }
        if (bgUrl.isNullOrEmpty() || text.isNullOrEmpty()) {
            nickSpan.visibility = View.GONE
            return
        }
        nickSpan.visibility = View.VISIBLE
        nickSpan.setData(
            bgUrl,
            text,
            Util.dpToPx((size ?: 0f).takeIf { it > 0 } ?: 10f).toInt(),
            Util.getColor(if (textColor.isNullOrEmpty()) "#FFFFFF" else textColor),
            Util.dpToPx(strokeSize ?: 0f).toInt(),
            Util.getColor(if (strokeColor.isNullOrEmpty()) "#00000000" else strokeColor),
            true
        )
    }
}
