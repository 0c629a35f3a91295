/*
 * Sends chat messages of several kinds. Most paths first write a local copy into the RongIM store
 * with insertOutgoingMessage, and only once that insert yields a Message do they deliver the
 * content through the app backend (Requester or api2). Server replies are mapped back onto the
 * local copy by setting sentStatus, and for media a progress percentage, then pushed to the UI
 * with setMessageSentStatus. Reply codes also drive shared side effects: the free-chat tip layout,
 * the chat-up prompt in processSentMessageError, customer-service follow-up and analytics. The
 * object itself holds process-wide state: a per-target placeholder map for AI chats and a counter
 * of successful text sends.
 */
package com.rendalia.tianmi.sdk.rong

import android.content.Intent
import android.net.Uri
import android.util.Size
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.POST
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.request
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.letter.CustomerServiceMessageHelper
import com.rendalia.tianmi.main.letter.conversationlist.ConversationUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatFreeTipLayout
import com.rendalia.tianmi.main.letter.template.AiInsertTextMessage
import com.rendalia.tianmi.main.letter.template.CommonTextMessage
import com.rendalia.tianmi.main.letter.template.CustomImageMessage
import com.rendalia.tianmi.main.letter.template.CustomVideoMessage
import com.rendalia.tianmi.main.letter.template.MessageUtil
import com.rendalia.tianmi.main.letter.template.NormalNotificationMessage
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage
import io.rong.message.TextMessage

/**
 * As a singleton, aiInsertMessageMap and messageSentCount are shared by every caller for the life
 * of the process.
 */
object RongIMMessageSender {

    /**
     * id is sent to the backend as contentId and type goes into CustomImageMessage. path may be a
     * local file or a URL starting with http, and that decides whether it is compressed and
     * uploaded.
     */
    data class Image(val id: Int, val path: String, val type: Int)
    /**
     * width and height are stored in the CustomVideoMessage and appended to path in the request
     * content, e.g. 720 and 1280 give path#720#1280.
     */
    data class Video(val id: Int, val type: Int, val path: String, val width: Int, val height: Int)

    /**
     * Holds at most one placeholder message per target id, because insertWaitMessage deletes and
     * replaces any earlier entry before storing a new one.
     */
    private val aiInsertMessageMap = HashMap<Int, Message>()

    /**
     * Returns the live map rather than a copy, so changes made by callers affect which placeholder
     * insertWaitMessage deletes next.
     */
    fun getAiInsertMessageMap() = aiInsertMessageMap

    /**
     * Reports a reply_chatup event when the latest conversation carries a nonzero chat-up type and
     * was not sent by the current user. The video, voice, text, image and quick-text paths call it
     * just before their backend request.
     */
    private fun analyticsReplyChatUpMessage() {
        val lastConversationData = RongIMManager2.getLastConversationData()
        val content = lastConversationData?.content
        val chatUpType = MessageUtil.extractChatUpType(content)
        // Ids are compared as strings. With no last conversation, content is null, and whether the
        // event fires depends on what extractChatUpType returns for null.
        if (chatUpType != 0 && lastConversationData?.senderUserId != Util.self().id.toString()) {
            val chatSource = MessageUtil.extractChatSource(content)
            DataRangerHelper.analytics("reply_chatup", hashMapOf(
                    "chatUpType" to chatUpType.toString(),
                    "chatSource" to chatSource.toString()
            ))
        }
    }

    /**
     * Only compares against CustomerServiceMessageHelper.customerServiceMemberId and logs both
     * ids. Callers use a true result to start the customer-service runnable after a successful
     * send.
     */
    fun isCustomerMsg( memberId: Int) : Boolean {
        LogRecordUtil.record("appLogTest", "客服自动回复消息 检查是否是给客服发消息 memberId =$memberId customerServiceMemberId =${CustomerServiceMessageHelper.customerServiceMemberId}")
        // 检测是否是给客服发消息
         return memberId == CustomerServiceMessageHelper.customerServiceMemberId
    }


    /**
     * Maps the conversation type to the backend message type. PRIVATE gives 2 when
     * AppUserController.isVoiceType() is true and 0 otherwise; any other type gives 1.
     */
    private fun getMsgType(type: Conversation.ConversationType): Int {
        return when {
            type == Conversation.ConversationType.PRIVATE && AppUserController.isVoiceType() -> 2
            type == Conversation.ConversationType.PRIVATE -> 0
            else -> 1
        }
    }

    /**
     * No upload happens here: video.path is sent as-is in the request, and progress jumps straight
     * to 90 once the local copy exists.
     */
    fun sendVideoMsg(targetId: Int, video: Video) {
        val messageContent = CustomVideoMessage(video.path, video.width, video.height, System.currentTimeMillis().toInt(), 0, video.type, video.id)
        insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENDING, messageContent) { localMessage ->
            if (localMessage != null) {
                (localMessage.content as CustomVideoMessage).progress = 90
                // Pushes the progress change to the UI. The same call after the response stores
                // the final status.
                RongIM.getInstance().setMessageSentStatus(localMessage, null)
                analyticsReplyChatUpMessage()
                // The endpoint follows the same voice-type flag as getMsgType. privateType is 3
                // here and 1 in sendImageMessage.
                Requester.request(if (AppUserController.isVoiceType()) "cp/privateChat" else "privateChat/privateDeduction").method(POST)
                        .addParam("chatMemberId").value(targetId)
                        .addParam("content").value(video.path + "#" + video.width + "#" + video.height)
                        .addParam("contentId").value(video.id)
                        .addParam("privateType").value(3)
                        .addParam("localMsgId").value(localMessage.messageId)
                        .addParam("msgSource").value(0)
                        //快捷与否
                        .addParam("quickFlag").value(0)
                        .responseAsync<BaseResponseBean<Any?>> { response ->
                            if (response.requestErrorCode == ErrorCode.NO_ERROR && (response.parsedData.code == 0 || response.parsedData.code == 20007)) {
                                (localMessage.content as CustomVideoMessage).progress = 100
                                // Code 20007 counts as delivered alongside 0, provided the
                                // transport reported NO_ERROR. Every other outcome sets progress 0
                                // and FAILED.
                                localMessage.sentStatus = Message.SentStatus.SENT
                                // 检测是否是给客服发消息，是的话就做好检查
                                if(isCustomerMsg( targetId ) ){
                                    CustomerServiceMessageHelper.startCustomerServiceRunnable()
                                }
                                DataRangerHelper.analytics("chat", hashMapOf("type" to "image"))
                            } else {
                                (localMessage.content as CustomVideoMessage).progress = 0
                                localMessage.sentStatus = Message.SentStatus.FAILED
                            }
                            // The tip layout receives the server message for 20006 and 20007 and
                            // null for 0. For other codes it is not called.
                            if (response.parsedData.code == 20006 || response.parsedData.code == 20007) {
                                PrivateChatFreeTipLayout.display(response.parsedData.message)
                            } else if (response.parsedData.code == 0) {
                                PrivateChatFreeTipLayout.display(null)
                            }
                            // Runs for every response; it only acts on code 20008, and only for
                            // the gender checked there.
                            processSentMessageError(response.parsedData.code, targetId)
                            // Must come after the status and progress fields are set so the UI
                            // redraws with the final values.
                            RongIM.getInstance().setMessageSentStatus(localMessage, null)
                        }
            }
        }
    }

    /**
     * selfBubbleUrl9 and bubbleTextColor are written into the message extra JSON. A null argument
     * is interpolated as the text null.
     */
    fun sendVoiceMsg(conversationType: Conversation.ConversationType, targetId: Int, filePath: String?, remoteUrl: String?, duration: Int, selfBubbleUrl9:String? = null, bubbleTextColor: String? = null) {
        // A null or empty path returns silently, with no local message inserted.
        if (filePath.isNullOrEmpty()) return
        // Durations of 0 or 1 are rejected with a toast before anything is stored.
        if (duration <= 1) {
            Util.showToast("说话时间太短")
            return
        }
        val messageContent = HQVoiceMessage.obtain(Uri.parse("file://$filePath"), duration)
        //发送的时候气泡样式随之改变
        messageContent.extra = "{\"selfBubbleUrl9\":\"${selfBubbleUrl9}\",\n" +
            "\"selfBubbleTextColor\":\"${bubbleTextColor}\"}"
        // A non-empty remoteUrl means the file is already hosted, so the upload below is skipped.
        if (!remoteUrl.isNullOrEmpty()) messageContent.fileUrl = Uri.parse(remoteUrl)
        insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENDING, messageContent) { localMessage ->
            if (localMessage != null) {
                if (remoteUrl.isNullOrEmpty()) {
                    // Only SUCCESS and FAILED are handled; upload progress events are ignored for
                    // voice.
                    UploadFileUtil.uploadFile(filePath) { status: UploadFileUtil.UploadStatus, currentSize: Long, totalSize: Long, url: String ->
                        when (status) {
                            UploadFileUtil.UploadStatus.SUCCESS -> sendVoiceDeduction(conversationType, targetId, filePath, localMessage, url, duration)
                            UploadFileUtil.UploadStatus.FAILED -> {
                                localMessage.sentStatus = Message.SentStatus.FAILED
                                RongIM.getInstance().setMessageSentStatus(localMessage, null)
                            }
                            else -> { }
                        }
                    }
                } else {
                    sendVoiceDeduction(conversationType, targetId, filePath, localMessage, remoteUrl, duration)
                }
            }
        }
    }

    /**
     * Content is sent as remoteUrl#duration, e.g. a 5-second clip becomes the URL followed by #5,
     * with the local path passed alongside.
     */
    private fun sendVoiceDeduction(type: Conversation.ConversationType, memberId: Int, localPath: String, localMessage: Message, remoteUrl: String, duration: Int) {
        if (type == Conversation.ConversationType.PRIVATE) analyticsReplyChatUpMessage()

        api2.privateDeduction(getMsgType(type), memberId, remoteUrl + "#" + duration, localPath, 2, localMessage.messageId, 0, null, 0, 0,
                object : ApiRespListener<Any?>() {
                    // Success marks the local copy SENT. Unlike the text paths, it does not count
                    // toward the notification reminder.
                    override fun onSuccess(t: Any?) {
                        // 检测是否是给客服发消息，是的话就做好检查
                        if(isCustomerMsg( memberId ) ){
                            CustomerServiceMessageHelper.startCustomerServiceRunnable()
                        }
                        DataRangerHelper.analytics("chat", hashMapOf("type" to "voice"))
                        localMessage.sentStatus = Message.SentStatus.SENT
                        RongIM.getInstance().setMessageSentStatus(localMessage, null)
                    }

                    // Receives the parsed response bean and applies the same code-based tip-layout
                    // and chat-up handling as the video and image paths.
                    override fun invoke(it: BaseResponseBean<Any?>) {
                        if (it.code == 20006 || it.code == 20007) {
                            PrivateChatFreeTipLayout.display(it.message)
                        } else if (it.code == 0) {
                            PrivateChatFreeTipLayout.display(null)
                        }
                        processSentMessageError(it.code, memberId)
                    }

                    // A ServerException with code 20007 still counts as delivered, matching the
                    // 0-or-20007 rule used for video and images. Any other failure marks the copy
                    // FAILED.
                    override fun onFailure(throwable: Throwable) {
                        super.onFailure(throwable)
                        if (throwable is ServerException && throwable.code == 20007) {
                            localMessage.sentStatus = Message.SentStatus.SENT
                        } else {
                            localMessage.sentStatus = Message.SentStatus.FAILED
                        }
                        RongIM.getInstance().setMessageSentStatus(localMessage, null)
                    }
                })
    }

    /**
     * With insertLocalMessage false, nothing is stored locally and the send uses localMsgId 0 with
     * no status callback. Otherwise a non-empty noticeMemberIds selects a CommonTextMessage
     * carrying zqContent, and a null or empty one selects a plain TextMessage carrying the bubble
     * style extra.
     */
    fun sendTextMessage(conversationType: Conversation.ConversationType, targetId: Int, content: String, insertLocalMessage: Boolean = true, noticeMemberIds:String?, zqContent: String? , selfBubbleUrl9:String? = null, bubbleTextColor: String? = null, quickFlag: Int = 0) {
        if (insertLocalMessage) {
            if (!noticeMemberIds.isNullOrEmpty()) {
                val messageContent = CommonTextMessage(content)
                //增加字段
                messageContent.zqContent = zqContent
                insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENDING, messageContent) { localMessage ->
                    if (localMessage != null) {
                        // targetId is passed as both targetId and memberId, so the
                        // customer-service check and the chat-up prompt use the same id.
                        sendTextMessageSend(conversationType, noticeMemberIds, quickFlag, targetId, targetId, content, localMessage.messageId) {
                            localMessage.sentStatus = if (it) Message.SentStatus.SENT else Message.SentStatus.FAILED
                            RongIM.getInstance().setMessageSentStatus(localMessage, null)
                        }
                    }
                }
            } else {
                // noticeMemberIds is null or empty on this branch, yet it is still passed on to
                // the backend unchanged.
                var messageContent = TextMessage.obtain(content)
                //插入消息的时候需要根据 selfBubbleUrl9 修改样式
                messageContent.extra = "{\"selfBubbleUrl9\":\"${selfBubbleUrl9}\",\n" +
                    "\"selfBubbleTextColor\":\"${bubbleTextColor}\"}"
                insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENDING, messageContent) { localMessage ->
                    if (localMessage != null) {
                        sendTextMessageSend(conversationType, noticeMemberIds, quickFlag, targetId, targetId, content, localMessage.messageId) {
                            localMessage.sentStatus = if (it) Message.SentStatus.SENT else Message.SentStatus.FAILED
                            RongIM.getInstance().setMessageSentStatus(localMessage, null)
                        }
                    }
                }
            }
        } else {
            sendTextMessageSend(conversationType, noticeMemberIds, quickFlag, targetId, targetId, content, 0)
        }
    }

    /**
     * Sends text through api2.privateDeduction and reports through callback. It passes true on
     * success or on a ServerException with code 20007, and false on any other failure. callback
     * defaults to a no-op for sends without a local copy.
     */
    private fun sendTextMessageSend(type: Conversation.ConversationType, noticeMemberIds: String?, quickFlag: Int, targetId: Int, memberId: Int, content: String, localMsgId: Int, callback: (Boolean) -> Unit = {}) {
        if (type == Conversation.ConversationType.PRIVATE) analyticsReplyChatUpMessage()
        api2.privateDeduction(getMsgType(type), memberId, content, "", 0, localMsgId, 0, noticeMemberIds, quickFlag, 0,
                object : ApiRespListener<Any?>() {
                    override fun onSuccess(t: Any?) {
                        // 检测是否是给客服发消息，是的话就做好检查
                        if(isCustomerMsg( memberId ) ){
                            CustomerServiceMessageHelper.startCustomerServiceRunnable()
                        }
                        // Counts this success toward the one-time notification reminder; only the
                        // text and AI text paths call it.
                        tryRemindNotificationOpenDialogAfterMessageSent()
                        DataRangerHelper.analytics("chat", hashMapOf("type" to "text"))
                        callback.invoke(true)
                    }

                    override fun invoke(it: BaseResponseBean<Any?>) {
                        if (it.code == 20006 || it.code == 20007) {
                            PrivateChatFreeTipLayout.display(it.message)
                        } else if (it.code == 0) {
                            PrivateChatFreeTipLayout.display(null)
                        }
                        // Uses targetId here, while the customer-service check above uses
                        // memberId. Every caller in this object passes the same value for both.
                        processSentMessageError(it.code, targetId)
                    }

                    override fun onFailure(throwable: Throwable) {
                        super.onFailure(throwable)
                        if (throwable is ServerException && throwable.code == 20007) {
                            callback.invoke(true)
                        } else {
                            callback.invoke(false)
                        }
                    }
                })
    }

    /**
     * Always a PRIVATE conversation sent through api2.privateChatVChat. No chat-up analytics or
     * customer-service check run on this path.
     */
    fun sendAiTextMessage(targetId: Int, content: String, insertLocalMessage: Boolean = true, quickFlag: Int = 0) {
        if (insertLocalMessage) {
            val messageContent = TextMessage.obtain(content)
            insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENDING, messageContent) { localMessage ->
                if (localMessage != null) {
                    sendAiTextMessageSend(quickFlag, targetId, targetId, content, localMessage.messageId) {
                        localMessage.sentStatus = if (it) Message.SentStatus.SENT else Message.SentStatus.FAILED
                        RongIM.getInstance().setMessageSentStatus(localMessage, null)
                        // The waiting placeholder is inserted only after a successful send, timed
                        // relative to this message's sentTime.
                        if (it) insertWaitMessage(targetId, localMessage)
                    }
                }
            }
        } else {
            sendAiTextMessageSend(quickFlag, targetId, targetId, content, 0)
        }
    }

    /**
     * Follows the same callback rule as sendTextMessageSend: true on success or on a
     * ServerException with code 20007, false otherwise.
     */
    private fun sendAiTextMessageSend(quickFlag: Int, targetId: Int, memberId: Int, content: String, localMsgId: Int, callback: (Boolean) -> Unit = {}) {
        api2.privateChatVChat(memberId, content, quickFlag, localMsgId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                tryRemindNotificationOpenDialogAfterMessageSent()
                DataRangerHelper.analytics("chat", hashMapOf("type" to "text"))
                callback.invoke(true)
            }

            override fun invoke(it: BaseResponseBean<Any?>) {
                if (it.code == 20006 || it.code == 20007) {
                    PrivateChatFreeTipLayout.display(it.message)
                } else if (it.code == 0) {
                    PrivateChatFreeTipLayout.display(null)
                }
                processSentMessageError(it.code, targetId)
            }

            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                if (throwable is ServerException && throwable.code == 20007) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
        })
    }

    /**
     * Keeps one placeholder per target. Any existing entry is deleted from the store and from the
     * map. A new incoming AiInsertTextMessage with empty text is then inserted as if sent by the
     * target, at the reference message's sentTime (or now if message is null) plus 120000 ms. For
     * example, a message sent at t places the placeholder at t plus two minutes.
     */
    fun insertWaitMessage(targetId: Int, message: Message?) {
        if (aiInsertMessageMap.containsKey(targetId)) {
            // Removes the earlier placeholder from the message store before dropping it from the
            // map.
            RongIMManager2.deleteMessages(aiInsertMessageMap[targetId] ?: return)
            aiInsertMessageMap.remove(targetId)
        }
        val messageContent = AiInsertTextMessage("")
        insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, Message.ReceivedStatus(2), messageContent, (message?.sentTime
                ?: System.currentTimeMillis()) + 120000) {
            // The map is only updated when the insert succeeds. On failure the target is left with
            // no placeholder entry.
            if (it != null) aiInsertMessageMap[targetId] = it
        }
    }

    /**
     * Each image is handled independently, with its own local copy, upload and request, so one
     * failure does not stop the rest.
     */
    fun sendImageMessage(targetId: Int, images: List<Image>) {
        images.forEach { image ->
            val path = image.path
            // If the size cannot be read, a toast is shown and return@forEach skips only this
            // image.
            val size = try {
                Util.getImageSize(path)
            } catch (e: Throwable) {
                Util.showToast("图片处理失败[141]~")
                return@forEach
            }
            // The prefix check ignores case, so HTTP and https both count as remote and skip
            // compression and upload.
            val isUrl = path.startsWith("http", true)
            // A remote image fills the first path argument and a local one the second, leaving the
            // other empty. The size passed is the original image size.
            val messageContent = CustomImageMessage(if (isUrl) path else "", if (isUrl) "" else path, size.width, size.height, System.currentTimeMillis().toInt(), 0, image.type, image.id)
            insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENDING, messageContent) { localMessage ->
                if (localMessage != null) {
                    uploadImage(path, size, localMessage) { url, newSize ->
                        if (url == null || newSize == null) {
                            (localMessage.content as CustomImageMessage).progress = 0
                            localMessage.sentStatus = Message.SentStatus.FAILED
                            RongIM.getInstance().setMessageSentStatus(localMessage, null)
                        } else {
                            analyticsReplyChatUpMessage()
                            // Remote images send their URL unchanged. Uploaded ones append the
                            // compressed size, e.g. 1080 by 720 gives url#1080#720.
                            val realUrl = if (isUrl) url else "$url#${newSize.width}#${newSize.height}"
                            Requester.request(if (AppUserController.isVoiceType()) "cp/privateChat" else "privateChat/privateDeduction").method(POST)
                                    .addParam("chatMemberId").value(targetId)
                                    .addParam("content").value(realUrl)
                                    .addParam("contentId").value(image.id)
                                    .addParam("localPath").value(if (isUrl) null else path)
                                    .addParam("privateType").value(1)
                                    .addParam("localMsgId").value(localMessage.messageId)
                                    .addParam("msgSource").value(0)
                                    //快捷与否
                                    .addParam("quickFlag").value(0)
                                    .responseAsync<BaseResponseBean<Any?>> { response ->
                                        if (response.requestErrorCode == ErrorCode.NO_ERROR && (response.parsedData.code == 0 || response.parsedData.code == 20007)) {
                                            (localMessage.content as CustomImageMessage).progress = 100
                                            // Uses the same delivered rule as video: NO_ERROR plus
                                            // code 0 or 20007.
                                            localMessage.sentStatus = Message.SentStatus.SENT
                                            // 检测是否是给客服发消息，是的话就做好检查
                                            if(isCustomerMsg( targetId ) ){
                                                CustomerServiceMessageHelper.startCustomerServiceRunnable()
                                            }
                                            DataRangerHelper.analytics("chat", hashMapOf("type" to "image"))
                                        } else {
                                            (localMessage.content as CustomImageMessage).progress = 0
                                            localMessage.sentStatus = Message.SentStatus.FAILED
                                        }
                                        if (response.parsedData.code == 20006 || response.parsedData.code == 20007) {
                                            PrivateChatFreeTipLayout.display(response.parsedData.message)
                                        } else if (response.parsedData.code == 0) {
                                            PrivateChatFreeTipLayout.display(null)
                                        }
                                        processSentMessageError(response.parsedData.code, targetId)
                                        RongIM.getInstance().setMessageSentStatus(localMessage, null)
                                    }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drives the progress bar for an image. Remote paths jump to 90 and return their URL with the
     * original size. Local files are compressed and set to 20, then uploaded with progress mapped
     * into 20 to 90, and return the uploaded URL with the compressed size. An upload failure
     * returns null for both values.
     */
    private fun uploadImage(path: String, sourceSize: Size, localMessage: Message, callback: (url: String?, newSize: Size?) -> Unit) {
        if (path.startsWith("http", true)) {
            (localMessage.content as CustomImageMessage).progress = 90
            RongIM.getInstance().setMessageSentStatus(localMessage, null)
            callback.invoke(path, sourceSize)
        } else {
            // compressImage reports its result through a callback, and every later step runs
            // inside it.
            Util.compressImage(path) { compressedPath ->
                (localMessage.content as CustomImageMessage).progress = 20
                RongIM.getInstance().setMessageSentStatus(localMessage, null)
                val newSize = try {
                    Util.getImageSize(compressedPath!!)
                } catch (e: Throwable) {
                    sourceSize
                }
                // If compression yields null, the original file is uploaded, and newSize falls
                // back to sourceSize because compressedPath!! throws inside the try.
                UploadFileUtil.uploadFile(compressedPath ?: path) { status: UploadFileUtil.UploadStatus, currentSize: Long, totalSize: Long, url: String ->
                    when (status) {
                        UploadFileUtil.UploadStatus.SUCCESS -> callback.invoke(url, newSize)
                        UploadFileUtil.UploadStatus.FAILED -> callback.invoke(null, null)
                        // Scales the upload fraction into 70 points on top of 20, e.g. 512 of 1024
                        // bytes gives 0.5 times 70 plus 20 = 55.
                        UploadFileUtil.UploadStatus.UPLOADING -> {
                            (localMessage.content as CustomImageMessage).progress = (currentSize.toFloat() / totalSize * 0.7 * 100).toInt() + 20
                            RongIM.getInstance().setMessageSentStatus(localMessage, null)
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    /**
     * Inserted directly as SENT with no backend request; the empty callback ignores the outcome.
     */
    fun insertNormalNotificationMessage(targetId: Int) {
        val messageContent = NormalNotificationMessage("心意已传达，期待他尽快上线")
        insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, messageContent) { }
    }

    /**
     * Adapts RongIM's ResultCallback to a nullable Message: the inserted message on success, or
     * null on any error, with the error code dropped. Callers treat null as nothing to update and
     * stop there.
     */
    fun insertOutgoingMessage(conversationType: Conversation.ConversationType, targetId: Int, sentStatus: Message.SentStatus, messageContent: MessageContent, callback: (Message?) -> (Unit)) {
        RongIM.getInstance().insertOutgoingMessage(conversationType, targetId.toString(), sentStatus, messageContent, object : RongIMClient.ResultCallback<Message>() {
            override fun onSuccess(message: Message) {
                callback.invoke(message)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                callback.invoke(null)
            }
        })
    }

    /**
     * Works like insertOutgoingMessage for incoming messages. sendTime lets the caller place the
     * message at a chosen time, as insertWaitMessage does.
     */
    fun insertIncomingMessage(conversationType: Conversation.ConversationType, targetId: Int, senderUserId: Int, sentStatus: Message.ReceivedStatus, messageContent: MessageContent, sendTime: Long, callback: (Message?) -> (Unit)) {
        RongIM.getInstance().insertIncomingMessage(conversationType, targetId.toString(), senderUserId.toString(), sentStatus, messageContent, sendTime, object : RongIMClient.ResultCallback<Message>() {
            override fun onSuccess(message: Message) {
                callback.invoke(message)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                callback.invoke(null)
            }
        })
    }

    /**
     * Sends a private text with no local copy, localMsgId -1 and an empty success handler, so the
     * caller gets no result back.
     */
    fun sendQuickText(receiverMemberId: Int, input: String) {
        analyticsReplyChatUpMessage()
        api2.privateDeduction(getMsgType(Conversation.ConversationType.PRIVATE), receiverMemberId, input, "", 0, -1, 0, null, 0, 0, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
            }
        })
    }

    /**
     * Acts only when Util.self().gender is 2 and the code is 20008. It then shows a dialog on the
     * top activity, if there is one, offering a chat-up to memberId.
     */
    fun processSentMessageError(code: Int, memberId: Int) {
        if (Util.self().gender != 2) return
        if (code == 20008) {
            val activity = Activities.get().top ?: return
            AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("男生主动沟通后，才能给他发私信哦，可先搭讪一下他~")
                    .setPositiveButton("搭讪他") { _, _ ->
                        if (ChatupHelper.isQuickChatUp(Util.self())) {
                            // A quick chat-up is sent when ChatupHelper.isQuickChatUp returns
                            // true; otherwise the chat-up dialog opens. Either way, a successful
                            // chat-up sends a local broadcast carrying memberId.
                            ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 1, memberId) {
                                if (it) LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId))
                            }
                        } else {
                            ChatupDialog(activity, 1).show(memberId) {
                                if (it) LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId))
                            }
                        }
                    }.create().show()
        }
    }

    /**
     * Counts successful text and AI text sends in this process and is never reset.
     */
    private var messageSentCount = 0

    /**
     * Fires the notification reminder exactly when the count reaches 3, so at most once per
     * process. Later sends only keep incrementing the count.
     */
    private fun tryRemindNotificationOpenDialogAfterMessageSent() {
        messageSentCount++
        if (messageSentCount == 3) ConversationUtil.tryRemindNotificationOpenDialog()
    }
}
