/*
 * Holds one conversation as an immutable snapshot on top of ConversationBase, where update returns
 * a new Conversation that keeps the id and replaces only the fields passed in. getContentSummary
 * builds the list preview: an optional sending or failed icon span, then the summary text from the
 * message template that RongContext has registered for the latest message's class. isTop derives
 * the pinned state from topTime. A mutable per-instance tag map binds arbitrary objects to integer
 * keys; update builds a fresh instance, so tags set on the old object do not carry over.
 */
package com.rendalia.tianmi.sdk.rong.conversation.bean

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

import com.rendalia.tianmi.sdk.rong.conversation.ConversationBase
import com.rendalia.tianmi.sdk.rong.conversation.widget.SendFailedImageSpan
import com.rendalia.tianmi.sdk.rong.conversation.widget.SendingImageSpan

import io.rong.imkit.RongContext
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class Conversation(
    id: String,
    unreadCount: Int,
    latestTimestamp: Long,
    /** 会话标签 */
    val labels: Array<String>?,
    /** 置顶时间 */
    val topTime: Long,
    /** 最新一条消息 */
    val latestMessage: MessageContent?,
    /** 最新一条消息方向 */
    val direction: Int,
    /** 最新一条消息发送状态 */
    val sentStatus: Int,

    ) : ConversationBase(id, unreadCount, latestTimestamp) {

    /**
     * Each argument defaults to the current value, so update(unreadCount = 0) changes only the
     * unread count and copies everything else, including the labels array reference.
     */
    fun update(
        unreadCount: Int = this.unreadCount,
        latestTimestamp: Long = this.latestTimestamp,
        labels: Array<String>? = this.labels,
        topTime: Long = this.topTime,
        latestMessage: MessageContent? = this.latestMessage,
        direction: Int = this.direction,
        sentStatus: Int = this.sentStatus,
    ): Conversation {
        return Conversation(
            id,
            unreadCount,
            latestTimestamp,
            labels,
            topTime,
            latestMessage,
            direction,
            sentStatus
        )
    }

    /**
     * Returns an empty string when there is no latest message.
     */
    override fun getContentSummary(context: Context): CharSequence {
        latestMessage?.let {
            val builder = SpannableStringBuilder()
            // The appended text is the decimal string of sentStatus, and the image span covers
            // exactly those characters, so the icon is drawn in their place. Any other status adds
            // no icon.
            if (sentStatus == Message.SentStatus.SENDING.value) {
                builder.append(
                    sentStatus.toString(),
                    SendingImageSpan(context),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (sentStatus == Message.SentStatus.FAILED.value) {
                builder.append(
                    sentStatus.toString(),
                    SendFailedImageSpan(context),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The template lookup and its summary can both yield null, for example for an
            // unregistered message class; the builder then holds only the status icon, if any.
            val messageContent = RongContext.getInstance()
                .getMessageTemplate(it.javaClass)
                ?.getContentSummary(context, it)
            builder.append(messageContent ?: "")
            // valueOf copies the builder into a SpannableString and keeps its spans.
            return SpannableString.valueOf(builder) ?: ""
        }
        return ""
    }

    /** 是否置顶 */
    val isTop: Boolean
        get() = topTime > 0

    /**
     * This map is per instance and is never copied by update.
     */
    private val tag = HashMap<Int, Any>()

    /**
     * 为会话设置 Tag，用来绑定任意东西
     *
     * @param id    id
     * @param value 值，传递 null 时删除之前的 Tag
     */
    fun setTag(id: Int, value: Any?) {
        // Passing null deletes the key, so getTag returns null both for a removed tag and for one
        // that was never set.
        if (null == value) {
            tag.remove(id)
        } else {
            tag[id] = value
        }
    }

    /**
     * 获取会话绑定过的 Tag
     */
    fun getTag(id: Int): Any? {
        return tag[id]
    }
}
