/*
 * Removes the local temporary copy of a message once the same message comes back from the IM
 * server. It also clears stored AI-inserted messages for a target. The conversation list arrives
 * through onConversationDataChanged and shares one lock with onIntercept. onIntercept blocks its
 * calling thread until the UI-thread removal has run. It returns false on every path.
 */
package com.rendalia.tianmi.sdk.rong

import com.rendalia.tianmi.main.letter.TMChatFragment
import com.rendalia.tianmi.main.letter.template.CommonTextMessage
import com.rendalia.tianmi.main.letter.template.CustomImageMessage
import com.rendalia.tianmi.main.letter.template.CustomVideoMessage
import com.rendalia.tianmi.tools.Util
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.rong.imkit.model.UIMessage
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.TextMessage
import org.json.JSONObject

/**
 * 收到自己发出的消息后，删除对应的本地临时消息
 *
 */
class DeleteLocalTempMessageInterceptor private constructor(): IMessageInterceptor {

    companion object {
        /**
         * Single shared instance, so every caller uses the same list and lock.
         */
        val instance = DeleteLocalTempMessageInterceptor()
    }

    data class LocalMsgIdBean(@SerializedName("localMsgId") val localMsgId: Int)

    /**
     * Stays null until onConversationDataChanged runs; while null, no temporary entry is removed.
     */
    private var conversationDatas: ArrayList<UIMessage>? = null
    private val lock = Object()
    private val gson by lazy { createGson() }

    override fun onIntercept(message: Message): Boolean {
        if (RongIMMessageSender.getAiInsertMessageMap().containsKey(message.senderUserId.toIntOrNull())) {
            // If this yields null, for example when targetId has no entry, the method returns
            // false before the own-message checks.
            RongIMMessageSender.getAiInsertMessageMap()[message.targetId.toIntOrNull()]?.let {
                RongIMManager2.deleteMessages(it)
            } ?: return false
            RongIMMessageSender.getAiInsertMessageMap().remove(message.targetId.toIntOrNull())
        }
        // Only the current user's own messages have a temporary counterpart, and ids are compared
        // as strings.
        if (message.senderUserId != Util.self().id.toString()) return false
        val content = message.content
        val localMsgId =
            if(content is CommonTextMessage)
                content.localMsgId
            else if (content is TextMessage)
                // The extra field is tried as a plain integer ("42"), then as a JSON key, then
                // with Gson, then by a manual scan. A null extra gives 0 at the first step. A
                // valid JSON object without the key gives 0 at the second.
                kotlin.runCatching { content.extra?.toInt() ?: 0 }.getOrNull()
                    ?: kotlin.runCatching {
                        JSONObject(content.extra).optInt("localMsgId", 0)
                    }.getOrNull()
                    ?: kotlin.runCatching {
                        gson.fromJson(content.extra, LocalMsgIdBean::class.java).localMsgId
                    }.getOrNull()
                    ?: extraLocalMsgId(content.extra)
            else if(content is CustomImageMessage)
                content.localMsgId
            else if(content is HQVoiceMessage)
                // Same fallback chain as for TextMessage.
                kotlin.runCatching { content.extra?.toInt() ?: 0 }.getOrNull()
                    ?: kotlin.runCatching {
                        JSONObject(content.extra).optInt("localMsgId", 0)
                    }.getOrNull()
                    ?: kotlin.runCatching {
                        gson.fromJson(content.extra, LocalMsgIdBean::class.java).localMsgId
                    }.getOrNull()
                    ?: extraLocalMsgId(content.extra)
            else if(content is CustomVideoMessage)
                content.localMsgId
            else 0
        // Zero means no id was found, so nothing is removed or deleted.
        if (localMsgId > 0) {
            synchronized(lock) {
                Util.runOnUIThread {
                    // The chat fragment is notified only when an entry with matching messageId was
                    // actually removed.
                    conversationDatas?.find { it.messageId == localMsgId }?.also {
                        conversationDatas?.remove(it)
                        TMChatFragment.notifyDataChanged()
                    }
                    synchronized(lock) {
                        lock.notify()
                    }
                }
                // wait() releases the lock, so the posted block can enter synchronized(lock) and
                // notify this thread.
                lock.wait()
            }
            // The received copy is deleted locally only after the temporary entry has been
            // handled.
            RongIMManager2.deleteMessagesDontNotifyUI(message)
        }
        return false
    }

    override fun onConversationDataChanged(datas: ArrayList<UIMessage>) {
        synchronized(lock) {
            this.conversationDatas = datas
        }
    }

    /**
     * The scanner takes the text after "localMsgId" up to the next comma and strips colons. For
     * {"localMsgId": 42,"a":1} that gives 42. A missing key or comma, or non-numeric text, returns
     * 0. That includes the key sitting in the last field.
     */
    private fun extraLocalMsgId(extra: String?): Int {
        if (extra == null) return 0
        val key = "\"localMsgId\""
        extra.indexOf(key).also {
            if (it != -1) {
                extra.substring(it + key.length).also { rest ->
                    rest.indexOf(",").also {
                        if (it != -1) {
                            return kotlin.runCatching {
                                val localMsgIdText = rest.substring(0, it).replace(":", "").trim()
                                localMsgIdText.toInt()
                            }.getOrNull() ?: 0
                        }
                    }
                }
            }
        }
        return 0
    }

}
