/*
 * Turns incoming push messages into local notifications that open the matching conversation, or
 * the index screen for system targets. process validates the target id and conversation type,
 * recovers missing appData from RongPushDao, and builds the tap intent. It then loads an avatar or
 * group cover through the API and Picasso on an IO thread. Finally it posts through
 * showNotification, which shares one channel and an increasing notification id held in the
 * companion object.
 */
package com.rendalia.tianmi.main.letter

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.conversation.QuickGroupInfoResp
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.dbrongpush.RongPushDao
import com.jiandanlangman.requester.Requester
import com.squareup.picasso.Picasso

import io.rong.imlib.model.Conversation
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

import org.json.JSONObject

class CustomPushMessageReceiver : PushMessageReceiver() {

    companion object {

        /**
         * Kept in the companion object and increased after every notify, so successive
         * notifications never replace one another; it restarts from 11000 when the process
         * restarts.
         */
        private var nextNotificationId = imChatPushId

        private const val imChatPushId = 11000

        const val channelId = "CustomPushMessageReceiver"

        const val channelName = "私聊新消息提醒"

        fun showNotification(pendingIntent: PendingIntent, contentTitle: String, contentText: String, largeIcon: Bitmap?) {
            Util.log("showNotification CustomPushMessageReceiver $contentTitle $contentText")
            val notification = NotificationCompat.Builder(Util.getAppContext(), CustomPushMessageReceiver.channelId).apply {
                setAutoCancel(true)
                setContentTitle(contentTitle)
                setContentText(contentText)
                setSmallIcon(R.mipmap.notification_logo)
                setContentIntent(pendingIntent)
                if (largeIcon != null) {
                    setLargeIcon(largeIcon)
                }
            }.build()
            NotificationManagerCompat.from(Util.getAppContext()).apply {
                // Creating a channel that already exists does not change its importance, so the
                // importance chosen here applies only when the channel is first created.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Importance is high when Util.self().gender is 2 and default otherwise.
                    createNotificationChannel(NotificationChannel(channelId, channelName, if (Util.self().gender == 2) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT))
                }
            }.notify(nextNotificationId++, notification)
        }

        /**
         * The callback receives the avatar of a private chat's user or the family cover of a
         * group, or null when targetId is null.
         */
        private fun tryGetLargeIcon(targetId: Int?, ct: Conversation.ConversationType, callback: (Bitmap?) -> Unit) {
            if (targetId == null) {
                callback(null)
            } else {
                when(ct) {
                    Conversation.ConversationType.GROUP -> requestGroupInfo(targetId) { groupInfo ->
                        prepareNotificationImage(groupInfo?.data?.familyCoverUrl, callback)
                    }
                    Conversation.ConversationType.PRIVATE -> requestUserInfo(targetId) { userInfo ->
                        prepareNotificationImage(userInfo?.profilePicture, callback)
                    }
                    else -> {}
                }
            }
        }

        private fun prepareNotificationImage(imageUrl: String?, callback: (Bitmap?) -> Unit) {
            // An empty URL skips the download, so the notification is shown without a large icon.
            if (imageUrl.isNullOrEmpty()) {
                callback(null)
            } else {
                // Picasso's get() loads synchronously and must stay off the main thread; the
                // callback, and so showNotification, runs on this IO thread.
                Util.runOnIOThread {
                    try {
                        val bitmap = Picasso.get().load(Util.getProfilePictureThumbnail(imageUrl)).resize(256, 256).get()
                        callback(bitmap)
                    } catch (ee: Throwable) {
                        callback(null)
                    }
                }
            }
        }

        private fun requestUserInfo(memberId: Int, callback: (UserInfo?) -> Unit) {
            api2.memberDetail(memberId, object : ApiRespListener<UserInfo?>() {
                override fun onSuccess(t: UserInfo?) {
                    callback(t)
                }

                // A failed request is reported as null, so the caller still shows the
                // notification.
                override fun onFailure(e: Throwable) {
                    callback(null)
                }
            })
        }

        private fun requestGroupInfo(familyId: Int, callback: (QuickGroupInfoResp?) -> Unit) {
            Requester.get("family/quickGroupInfo", this).addParam("familyId", familyId).start(QuickGroupInfoResp::class.java) {
                // Only response code 0 counts as success; any other code yields null, which
                // becomes a missing icon.
                if (it.parsedData.code == 0) {
                    callback(it.parsedData)
                } else {
                    callback(null)
                }
            }
        }

    }

    /**
     * Every path returns true, including a null context or message, and a notification is built
     * only when process is reached.
     */
    override fun onNotificationMessageArrived(context: Context?, type: PushType?, message: PushNotificationMessage?): Boolean {
        if (context == null) {
            return true
        }
        if (message == null) {
            return true
        }
        process(context, message)
        return true
    }

    override fun onNotificationMessageClicked(context: Context?, type: PushType?, message: PushNotificationMessage?): Boolean {
        // App.instance is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required; a null pushData
        // is sent as an empty appData extra.
        App.instance.startActivity(Intent(App.instance, LauncherActivity::class.java)
            .putExtra("appData", message?.pushData ?: "")
            .setFlags(FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    /**
     * Group pushes may arrive as "JSON sender : text". For {"nickName":"Ann"} : hi, the last colon
     * splits the string, the sender is cut one character before it, the text starts two after, and
     * the result is "Ann : hi". A missing nickName or a parse failure keeps pushContent unchanged.
     */
    private fun compatFixDisplayContent(message: PushNotificationMessage): String {
        return when (parseConversationType(message.conversationType)) {
            Conversation.ConversationType.GROUP -> {
                val content = message.pushContent
                if (content.startsWith("{") && content.contains("}")) {
                    kotlin.runCatching {
                        // With no colon, this is -1 and the substring calls throw, which
                        // runCatching turns into the original pushContent.
                        val lastIndexOfFlag = content.lastIndexOf(":")
                        val actualContent = content.substring(lastIndexOfFlag + 2) // ": "
                        val actualSender = content.substring(0, lastIndexOfFlag - 1)
                        val nickName = JSONObject(actualSender).optString("nickName")
                        if (nickName.isEmpty()) {
                            message.pushContent
                        } else {
                            "$nickName : $actualContent"
                        }
                    }.getOrDefault(message.pushContent)
                } else {
                    message.pushContent
                }
            }
            else -> message.pushContent
        }
    }

    /**
     * Matches by numeric value because the push SDK and the IM library use separate
     * ConversationType enums; an unlisted value throws.
     */
    private fun parseConversationType(data: RongPushClient.ConversationType): Conversation.ConversationType {
        return when(data.value) {
            Conversation.ConversationType.PRIVATE.value -> Conversation.ConversationType.PRIVATE
            Conversation.ConversationType.GROUP.value -> Conversation.ConversationType.GROUP
            Conversation.ConversationType.CHATROOM.value -> Conversation.ConversationType.CHATROOM
            else -> throw IllegalArgumentException("待拓展")
        }
    }

    private fun process(context: Context, message: PushNotificationMessage) {
        val targetId = message.targetId?.toIntOrNull()
        // A target id that is not numeric, or that Util.isNullOrZero rejects, produces no
        // notification.
        if (Util.isNullOrZero(targetId)) {
            return
        }
        // A conversation type that parseConversationType rejects is dropped here instead of
        // crashing the receiver.
        val ct = kotlin.runCatching { parseConversationType(message.conversationType) }.getOrNull() ?: return
        // When the push carries no data, appData is looked up in RongPushDao by pushId, and a
        // found record is then deleted; if nothing is stored, appData is empty.
        val appData = (message.pushData ?: "").let { appData ->
            if (appData.isEmpty()) {
                val rongPushDao = RongPushDao(Util.getAppContext())
                val pushId = message.pushId
                val queryAppData = rongPushDao.query(pushId)
                if (!queryAppData.isNullOrEmpty()) {
                    RongPushDao(Util.getAppContext()).delete(message.pushId)
                }
                queryAppData ?: ""
            } else {
                appData
            }
        }

        val intent = if (RongIMManager2.isSystemTargetId(message.targetId)) {
            IndexActivity.makePushIntent(context, appData)
        } else {
            // A null intent from ConversationActivity.makeIntent ends processing without a
            // notification.
            ConversationActivity.makeIntent(context, ct, targetId, message.targetUserName, appData) ?: return
        }
        // The request code is derived from the conversation, so each conversation has its own
        // PendingIntent and FLAG_UPDATE_CURRENT only refreshes the extras of that conversation.
        val contentIntent = PendingIntent.getActivity(context, "$ct${message.targetId}".hashCode(), intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
        // The notification is posted only after the icon lookup calls back, so it may appear after
        // a network and image delay.
        tryGetLargeIcon(targetId, ct) {
            showNotification(contentIntent, message.pushTitle, compatFixDisplayContent(message), it)
        }
    }
}
