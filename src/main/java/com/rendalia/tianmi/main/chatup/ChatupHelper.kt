/*
 * Tracks which members were recently chatted up, sends quick chat-up requests and reacts to the
 * server's result codes. Calling mark with a member id puts that id into hideRefers, and
 * isMarkHide reads that set. A delayed main-looper message, whose what is that member id, removes
 * the id again. sendQuickChatUp posts the request, shows a toast and reports success or failure to
 * its callback based on the code. It then always passes the code to processChatUpError. That
 * method needs a top activity: for 20011 it inserts the chat-up's content into the private
 * conversation as already-sent messages, for 20009 and 20010 it shows dialogs, and for 20005 it
 * starts a chat-up and broadcasts a list refresh on success.
 */
package com.rendalia.tianmi.main.chatup

import com.rendalia.tianmi.tools.AppConfigs
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.chatup.ChatupBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.letter.template.CommonTextMessage
import com.rendalia.tianmi.main.letter.template.CustomImageMessage
import com.rendalia.tianmi.main.letter.template.CustomVideoMessage
import com.rendalia.tianmi.main.personal.newguide.GirlNewGuideDialogFragment
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialogX
import com.jiandanlangman.requester.Requester
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import java.io.File

object ChatupHelper {
    //隐藏时间
    private val sysHideTime by lazy { sysHideTimeValue() }
    /**
     * Member ids currently marked as chatted up; an id stays here until the handler processes the
     * delayed message whose what equals that id.
     */
    private val hideRefers = HashSet<Int>()
    /**
     * The callback returns true, so each timed message counts as handled. Messages are keyed by
     * member id, so a member has at most one pending removal: mark clears any earlier one before
     * posting.
     */
    private val handler = Handler(Looper.getMainLooper(),{
        hideRefers.remove(it.what)
        true
    })

    fun mark(uId: Int) {
        // A hide time of 0 turns marking off, so isMarkHide then stays false. sysHideTime is lazy,
        // so the config is read once, on the first call, and later config changes are not seen.
        if (sysHideTime == 0L)
            return
        // Dropping the pending removal restarts the timer. With a hide time of 30000 ms, marking
        // at 0 s and again at 20 s keeps the id until 50 s, not 30 s.
        handler.removeMessages(uId)
        hideRefers.add(uId)
        handler.sendEmptyMessageDelayed(uId, sysHideTime)
    }

    /**
     * True only between a mark and its timed removal.
     */
    fun isMarkHide(uId:Int) = hideRefers.contains(uId)

    //是否开启一键搭讪
    fun isQuickChatUp(selfUserInfo: SelfUserInfo): Boolean {
        // All three checks must pass: vipFlag above 2, quickChatUpEnable equal to 1, and
        // quickChatUpInfo present. For example, vipFlag 3 with quickChatUpEnable 0 returns false.
        if (selfUserInfo.vipFlag > 2) {
            if (selfUserInfo.quickChatUpEnable == 1) {
                if (selfUserInfo.quickChatUpInfo != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 一键搭讪
     */
    fun sendQuickChatUp(
        chatup: ChatupBean?,
        chatSource: Int,
        memberId: Int,
        callback: (success: Boolean) -> Unit
    ) {
        // With no bean there is no request and the callback is never invoked, so the caller gets
        // no result at all.
        if (chatup == null) {
            return
        }
        //请求后台
        Requester.post(path = "privateChat/anchorChatUp", tag = ChatupHelper)
            .addParam("chatSource", chatSource)
            .addParam("chatVersion", 0)
            .addParam("chatMemberId", memberId)
            .addParam("chatUpId", chatup.chatUpId)
            .start(BaseResponseBean::class.java) {
                // Codes 0 and 20003 both count as success and mark the member. Only code 0 logs
                // the analytics event and shows the fixed toast; 20003 shows the server's own
                // message instead.
                if (it.parsedData.code == 20003 || it.parsedData.code == 0) {
                    if (it.parsedData.code == 0) {
                        DataRangerHelper.analytics("chatup" , hashMapOf("gender" to Util.self().gender.toString() , "chatSource" to chatSource.toString()))
                        Util.showToast("搭讪成功~")
                    } else {
                        Util.showToast(it.parsedData.message)
                    }
                    mark(memberId)
                    callback(true)
                } else if (it.parsedData.code == 20011) {
                    //一键搭讪后的消息判断
                    Util.showToast("搭讪成功~")
                    // Reported as success but the member is not marked; the chat-up content for
                    // this code is inserted by processChatUpError below.
                    callback(true)
                } else if (it.parsedData.code == 4029) {
                    //在线,隐身
                    Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                    // The toast explains the refusal before the failure is reported.
                    callback(false)
                } else {
                    callback(false)
                }
                // Runs after the callback for every code, so callers hear the result before any
                // dialog or message insertion. Codes without a branch there, such as 0, do nothing
                // further.
                processChatUpError(it.parsedData.code, memberId, chatup)
            }
    }

    /**
     * 搭讪错误码处理
     * 20005 一键搭讪，或弹出搭讪弹窗
     * 20009 当前剩余搭讪数量不足，引导完成新人任务
     * 20010 当前剩余搭讪数量不足，引导查看心动等级
     * 20011 将搭讪的内容作为已发送消息插入会话
     * @param chatUpBean 检测到20011后，会判断里面的参数，将搭讪的信息塞进消息表
     */
    fun processChatUpError(
        code: Int,
        memberId: Int?,
        chatUpBean: ChatupBean? = null
    ) {
        // Without a top activity every code is ignored, including 20011, even though inserting
        // messages does not use the activity.
        val topActivity: FragmentActivity = Activities.get().top ?: return
        when (code) {
            20011 -> {
                // A type 2 bean with text becomes a sent text message. A null memberId is sent as
                // target id 0, here and in every insertion below.
                if (chatUpBean != null && !chatUpBean.chatContent.isNullOrEmpty() && chatUpBean.chatType == 2) {
                    val commonTextMessage = CommonTextMessage(chatUpBean.chatContent)
                    RongIMMessageSender.insertOutgoingMessage(
                        Conversation.ConversationType.PRIVATE,
                        memberId ?: 0,
                        Message.SentStatus.SENT,
                        commonTextMessage
                    ) {}
                }
                // A type 1 bean with content is treated as voice: voiceUrl is downloaded into the
                // external cache and then inserted as an HQ voice message that points at the local
                // file.
                if (chatUpBean != null && !chatUpBean.chatContent.isNullOrEmpty() && chatUpBean.chatType == 1) {
                    // The file name combines the user's own id with the current milliseconds, so
                    // each download gets its own file.
                    val contentFile = File(
                        App.instance.externalCacheDir,
                        "record_" + Util.self().id + "_" + System.currentTimeMillis() + ".aac"
                    )
                    // The voice message is inserted only from the download callback, on either the
                    // success or the failed status. Any other status the callback receives is
                    // ignored.
                    DownloadUtil.download(
                        url = chatUpBean.voiceUrl,
                        saveFile = contentFile,
                        callback = { status: DownloadUtil.Status, current: Int, total: Int ->
                            if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS) {
                                val hqVoiceMessage = HQVoiceMessage.obtain(
                                    Uri.parse("file://${contentFile.absolutePath}"),
                                    chatUpBean.voiceDuration
                                )
                                RongIMMessageSender.insertOutgoingMessage(
                                    Conversation.ConversationType.PRIVATE,
                                    memberId ?: 0,
                                    Message.SentStatus.SENT,
                                    hqVoiceMessage
                                ) {}
                            } else if (status == DownloadUtil.Status.DOWNLOAD_FAILED) {
                                val hqVoiceMessage = HQVoiceMessage.obtain(
                                    Uri.parse("file://${contentFile.absolutePath}"),
                                    chatUpBean.voiceDuration
                                )
                                RongIMMessageSender.insertOutgoingMessage(
                                    Conversation.ConversationType.PRIVATE,
                                    memberId ?: 0,
                                    Message.SentStatus.SENT,
                                    hqVoiceMessage
                                ) {}
                            }
                        })
                }
                // The image is inserted whenever imgUrl is non-empty, whatever the chatType, so
                // one bean can produce several inserted messages.
                if (chatUpBean != null && !chatUpBean.imgUrl.isNullOrEmpty()) {
                    val imageMessage = CustomImageMessage(
                        chatUpBean.imgUrl,
                        chatUpBean.imgUrl,
                        chatUpBean.width,
                        chatUpBean.height,
                        System.currentTimeMillis().toInt(),
                        0
                    )
                    RongIMMessageSender.insertOutgoingMessage(
                        Conversation.ConversationType.PRIVATE,
                        memberId ?: 0,
                        Message.SentStatus.SENT,
                        imageMessage
                    ) {}
                }
                // The video, too, depends only on a non-empty videoUrl and not on chatType.
                if (chatUpBean != null && !chatUpBean.videoUrl.isNullOrEmpty()) {
                    val videoMessage = CustomVideoMessage(
                        chatUpBean.videoUrl,
                        chatUpBean.width,
                        chatUpBean.width,
                        0,
                        System.currentTimeMillis().toInt(),
                        0,
                        0
                    )
                    RongIMMessageSender.insertOutgoingMessage(
                        Conversation.ConversationType.PRIVATE,
                        memberId ?: 0,
                        Message.SentStatus.SENT,
                        videoMessage
                    ) {}
                }
                // This block depends on voiceUrl being non-empty, unless the chatType 1 block above already inserted the voice.
                if (chatUpBean != null && !chatUpBean.voiceUrl.isNullOrEmpty() && !(chatUpBean.chatType == 1 && !chatUpBean.chatContent.isNullOrEmpty())) {
                    // Same download-then-insert flow as the type 1 voice path, keyed on voiceUrl
                    // instead.
                    val contentFile = File(
                        App.instance.externalCacheDir,
                        "record_" + Util.self().id + "_" + System.currentTimeMillis() + ".aac"
                    )
                    DownloadUtil.download(
                        url = chatUpBean.voiceUrl,
                        saveFile = contentFile,
                        callback = { status: DownloadUtil.Status, current: Int, total: Int ->
                            if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS) {
                                val hqVoiceMessage = HQVoiceMessage.obtain(
                                    Uri.parse("file://${contentFile.absolutePath}"),
                                    chatUpBean.voiceDuration
                                )
                                RongIMMessageSender.insertOutgoingMessage(
                                    Conversation.ConversationType.PRIVATE,
                                    memberId ?: 0,
                                    Message.SentStatus.SENT,
                                    hqVoiceMessage
                                ) {}
                            } else if (status == DownloadUtil.Status.DOWNLOAD_FAILED) {
                                val hqVoiceMessage = HQVoiceMessage.obtain(
                                    Uri.parse("file://${contentFile.absolutePath}"),
                                    chatUpBean.voiceDuration
                                )
                                RongIMMessageSender.insertOutgoingMessage(
                                    Conversation.ConversationType.PRIVATE,
                                    memberId ?: 0,
                                    Message.SentStatus.SENT,
                                    hqVoiceMessage
                                ) {}
                            }
                        })
                }
            }
            // The positive button opens the heart-level web page in WebJSActivity, started from
            // the activity that was on top when the code arrived.
            20010 -> {
                AlertDialogX.Builder(topActivity)
                    .setMessage("当前剩余搭讪数量不足")
                    .setPositiveButton("如何提升搭讪数量？") { dialog, _ ->
                        WebJSActivity.start(
                            topActivity,
                            Constants.urlHeartLevel,
                            "心动等级"
                        )
                    }
                    .create()
                    .show()
            }
            // The dialog's button opens the new-user guide only when the user's own gender value
            // equals 2; for any other value, tapping it starts nothing from here.
            20009 -> {
                AlertDialogX.Builder(topActivity)
                    .setMessage("当前剩余搭讪数量不足")
                    .setPositiveButton("完成新人任务，秒得搭讪数量") { dialog, which ->
                        if (Util.self().gender == 2) {
                            GirlNewGuideDialogFragment.newInstance().show(topActivity.supportFragmentManager)
                        }
                    }
                    .create()
                    .show()
            }
            // A null memberId means no chat-up can be sent, so this code does nothing.
            20005 -> {
                //一键搭讪或弹出搭讪弹窗
                if (memberId != null) {
                    // Quick mode re-sends through sendQuickChatUp with chatSource 1 and the same
                    // bean. A null bean returns early there, so no refresh is sent.
                    if (isQuickChatUp(Util.self())) {
                        //一键搭讪
                        sendQuickChatUp(chatUpBean, 1, memberId) {
                            if (it) {
                                // Lists listening for this action refresh the given member;
                                // LocalBroadcastManager delivers the broadcast only within this
                                // app process.
                                LocalBroadcastManager.getInstance(Util.appContext)
                                    .sendBroadcast(
                                        Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra(
                                            "memberId",
                                            memberId
                                        )
                                    )
                            }
                        }
                    } else {
                        // Without quick chat-up, the user picks the content in ChatupDialog, and
                        // its success triggers the same refresh broadcast.
                        ChatupDialog(topActivity, 1).show(memberId) {
                            if (it) {
                                //搭讪成功后刷新列表
                                LocalBroadcastManager.getInstance(Util.appContext)
                                    .sendBroadcast(
                                        Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra(
                                            "memberId",
                                            memberId
                                        )
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * How long (ms) a chatted-up user stays marked; the server config gives seconds, 0 turns the
     * marking off.
     */
    private fun sysHideTimeValue(): Long = AppConfigs.get().getChatUpHideTime() * 1000L

    /**
     * Whether the third version of the chat-up (server switch) is on.
     */
    fun chatUpV3Enable(): Boolean = AppConfigs.get().chatUpV3Enable

    /**
     * A chat-up was sent to [memberId]: the member is marked (its greet button hides) and the
     * lists showing it refresh.
     */
    fun markChatupAction(memberId: Int) {
        // Marking happens before the broadcast, so receivers that call isMarkHide already see this
        // member hidden. When the hide time is 0 the mark does nothing, but the refresh is still
        // sent.
        mark(memberId)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Util.getAppContext())
            .sendBroadcast(android.content.Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId))
    }
}
