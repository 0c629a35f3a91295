/*
 * Screens incoming IM messages for forgery by checking the noticeStr and sign pair carried in each
 * message's payload against a native verifier, and files a feedback report when the check fails.
 * onIntercept is the entry point: it skips all checks on the test domain, asks isValidMessage, and
 * on failure calls report and returns true. isValidMessage finds where the pair lives for each
 * content type. checkMessage rejects empty values before it calls checkMessageNative, which only
 * works once the companion's init has loaded the native library.
 */
package com.rendalia.tianmi.sdk.rong

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.main.letter.template.CommonTextMessage
import com.rendalia.tianmi.main.letter.template.CustomImageMessage
import com.rendalia.tianmi.main.letter.template.CustomVideoMessage
import com.rendalia.tianmi.main.letter.template.GroupRedEnvelopeMessage
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.main.letter.template.TranslucentMsg
import com.rendalia.tianmi.main.letter.template.TransparentMsg
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util

import io.rong.imkit.model.UIMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import io.rong.message.HQVoiceMessage
import io.rong.message.TextMessage

import org.json.JSONObject

class FakeMessageInterceptor private constructor() : IMessageInterceptor {
    companion object {
        /**
         * Single shared instance; the private constructor prevents any other from being created.
         */
        val instance = FakeMessageInterceptor()

        // Provides checkMessageNative
        init {
            System.loadLibrary("tianmi-native")
        }
    }

    override fun onIntercept(message: Message): Boolean {
        // On the test domain every message passes and nothing is reported.
        if (AppUtil.isTestDomain()){
            return false
        }
        val isFakeMessage = !isValidMessage(message)

        if (isFakeMessage) {
            report(message)
            return true
        }

        return false
    }

    private fun isValidMessage(message: Message): Boolean {
        // Messages sent by the current user are accepted without any signature check.
        if (message.senderUserId == Util.self().id.toString()) {
            return true
        }

        val objectName = message.objectName
        // The config holds a comma-separated list of object names, and a match makes the message
        // invalid whatever its signature. If the config is null, the safe-call chain yields null,
        // so the comparison with true is false and checking continues.
        if (AppConfigs.get().interceptorMessages?.split(",")?.contains(objectName) == true) {
            return false
        }

        // This becomes the receiverId passed to verification: the current user's id for private
        // chats, and the targetId, such as a group id, otherwise.
        val conversationId =
            if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                Util.self().id.toString()
            } else {
                message.targetId
            }

        // The five custom template types expose noticeStr and sign as fields. The remaining
        // branches have to dig the pair out of JSON.
        when (message.content) {
            is GroupRedEnvelopeMessage -> {
                return checkMessage((message.content as GroupRedEnvelopeMessage).noticeStr, (message.content as GroupRedEnvelopeMessage).sign, message.senderUserId, conversationId)
            }
            is CustomImageMessage -> {
                return checkMessage((message.content as CustomImageMessage).noticeStr, (message.content as CustomImageMessage).sign, message.senderUserId, conversationId)
            }
            is CustomVideoMessage -> {
                return  checkMessage((message.content as CustomVideoMessage).noticeStr, (message.content as CustomVideoMessage).sign, message.senderUserId, conversationId)
            }
            is PrivateGiftMessage -> {
                return checkMessage((message.content as PrivateGiftMessage).noticeStr, (message.content as PrivateGiftMessage).sign, message.senderUserId, conversationId)
            }
            is CommonTextMessage -> {
                return checkMessage((message.content as CommonTextMessage).noticeStr, (message.content as CommonTextMessage).sign, message.senderUserId, conversationId)
            }
            is TextMessage -> {
                try {
                    // The pair lives in the extra JSON. An extra that cannot be parsed as a JSON
                    // object throws, and the catch marks the message invalid.
                    val jsonObject = JSONObject((message.content as TextMessage).extra)
                    val noticeStr = jsonObject.optString("noticeStr")
                    val sign = jsonObject.optString("sign")
                    return checkMessage(noticeStr, sign, message.senderUserId, conversationId)
                }catch (t:Throwable){
                    return false
                }
            }
            is HQVoiceMessage -> {
                try {
                    val jsonObject = JSONObject((message.content as HQVoiceMessage).extra)
                    val noticeStr = jsonObject.optString("noticeStr")
                    val sign = jsonObject.optString("sign")
                    return checkMessage(noticeStr, sign, message.senderUserId, conversationId)
                }catch (t:Throwable){
                    return false
                }
            }
            is CommandMessage,
            is TransparentMsg,
            is TranslucentMsg
            -> {
                try {
                    // These three types carry a JSON envelope with a "method" string and a "data"
                    // object, held in different fields per type.
                    val content = when (message.content) {
                        is CommandMessage -> (message.content as CommandMessage).data
                        is TranslucentMsg -> (message.content as TranslucentMsg).content
                        is TransparentMsg -> (message.content as TransparentMsg).content
                        else -> ""
                    }

                    val jsonObject = JSONObject(content)
                    val method = jsonObject.optString("method", "")
                    // Only methods accepted by shouldCheckByType are verified. Any other method
                    // leaves the when block and reaches the final return true. A checked method
                    // without a data object is invalid.
                    if (shouldCheckByType(method)) {
                        jsonObject.optJSONObject("data")?.apply {
                            val noticeStr =  optString("noticeStr")
                            val sign = optString("sign")
                            return checkMessage(noticeStr, sign, message.senderUserId, conversationId)
                        } ?: return false
                    }


                }catch (t:Throwable){
                    return false
                }
            }
            else -> {
                // Content types not listed here are not verified.
                return true
            }
        }

        return true
    }

    private fun shouldCheckByType(type:String):Boolean{
        // Matching is a prefix for live-room methods and exact otherwise. For example,
        // "liveRoom:enter" is checked, while "app:execute" is not.
        return type.startsWith("liveRoom:") || "app:exec" == type|| "app:guardOnlineRightTips" == type
    }

    private fun checkMessage(noticeStr:String?, sign:String?, senderId:String, receiverId:String):Boolean{
        // optString returns an empty string for missing keys, so a message without the fields ends
        // here as invalid without calling native code.
        if (noticeStr.isNullOrEmpty() || sign.isNullOrEmpty())
            return false

        return checkMessageNative(noticeStr, sign, senderId, receiverId)
    }

    /**
     * Builds the feedback payload: a fixed title, and a remark object holding the content, sender
     * id and current user id. For CommandMessage the content is its name and data joined by a
     * space; for other types it is the content's toString. The response is handled by a fresh
     * ApiRespListener and is not inspected here.
     */
    fun report(message: Message) {
        val requestParams = JSONObject().apply {
            put("title", "伪造消息")
        }
        val remark = JSONObject()
        if (message.content is CommandMessage) {
            remark.put("content", (message.content as CommandMessage).name + " " + (message.content as CommandMessage).data)
        } else {
            remark.put("content", message.content.toString())
        }
        remark.put("senderId", message.senderUserId).put("targetId", Util.self().id)
        requestParams.put("remark", remark)
        requestParams.put("contactInfo", "")
        requestParams.put("abnormalUrl", "")

        api2.feedback(requestParams.toString(), ApiRespListener())
    }

    override fun onConversationDataChanged(datas: ArrayList<UIMessage>) {
    }

    /**
     * Implemented in the native library loaded by the companion's init.
     */
    private external fun checkMessageNative(noticeStr:String, sign:String, senderId:String, receiverId:String):Boolean
}
