/*
 * Represents a label that groups conversations, with a name, an icon and a comment, plus the
 * latest conversation filed under it. Like Conversation, update returns a new Label that keeps the
 * id. The summary shows a bold, colored sender prefix followed by the template summary of that
 * conversation's latest message. It falls back to the comment when there is no latest conversation
 * or message.
 */
package com.rendalia.tianmi.sdk.rong.conversation.bean

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

import com.rendalia.tianmi.sdk.rong.conversation.ConversationBase
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager

import io.rong.imkit.RongContext

class Label(
    id: String,
    unreadCount: Int,
    latestTimestamp: Long,
    /** 名称 */
    val name: String,
    /** 图标 */
    val icon: String,
    /** 说明 */
    val comment: String,
    /** 最新会话 */
    val latestConversation: Conversation?) : ConversationBase(id, unreadCount, latestTimestamp) {

    fun update(unreadCount: Int = this.unreadCount,
               latestTimestamp: Long = this.latestTimestamp,
               name: String = this.name,
               icon: String = this.icon,
               comment: String = this.comment,
               latestConversation: Conversation? = this.latestConversation): Label {
        return Label(id, unreadCount, latestTimestamp, name, icon, comment, latestConversation)
    }

    override fun getContentSummary(context: Context): CharSequence {
        latestConversation?.latestMessage?.let {
            // When direction equals 2, a prefix is put before the user name. The name is looked up
            // by the latest conversation's id.
            val name = (if (latestConversation.direction == 2) "我->" else "") +
                    UserInfoManager.getInstance(context).getUserInfo(latestConversation.id)?.name
            val builder = SpannableStringBuilder()
                    .append(name + ": ", object : ForegroundColorSpan(0xff939393.toInt()) {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isFakeBoldText = true
                        }
                    }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val messageContent = RongContext.getInstance()
                    .getMessageTemplate(it.javaClass)
                    ?.getContentSummary(context, it)
            builder.append(messageContent ?: "")
            return SpannableString.valueOf(builder) ?: ""
        }
        // Used when latestConversation or its latestMessage is null.
        return comment
    }
}
