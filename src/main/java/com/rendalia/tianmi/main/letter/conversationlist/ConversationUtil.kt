/*
 * Helpers for the conversation list and chat screens, built on RongCloud IM. They cover bulk clear
 * and mark-read actions behind a sheet menu and confirmations, a limited prompt to turn on
 * notifications with two routes into system settings, tracking of the chat on screen, blurred chat
 * backgrounds, and replay of recent gift animations. The dialog helpers take the topmost activity
 * from Activities and do nothing when there is none. The bulk actions branch on AppConfigs
 * conversationListVersion: version 1 works per label group through RongConversationManager, and
 * any other value makes one RongIMManager2 call. onResume and onPause must be paired per chat so
 * that currentConversation names only the chat in front.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import com.rendalia.tianmi.R
import com.bumptech.glide.Glide
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.adapters.Collections.add
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.RongConversationManager
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.appContext
import com.rendalia.tianmi.tools.Util.Companion.getString
import com.rendalia.tianmi.tools.Util.Companion.log
import com.rendalia.tianmi.tools.Util.Companion.spReadInt
import com.rendalia.tianmi.tools.Util.Companion.spReadString
import com.rendalia.tianmi.tools.Util.Companion.spWrite
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import jp.wasabeef.glide.transformations.BlurTransformation

object ConversationUtil {

    fun showSheetDialog(resId: Int) {
        val activity = Activities.get().getTop() ?: return
        val sheetBuilder = SheetDialog.Builder(activity)
        // "Mark all read" is offered only when the current user's gender is 1, while the clear
        // option is always offered; resId is the title resource of the tab that opened the menu.
        if (Util.self().gender == 1) {
            sheetBuilder.addMenu("全部已读") { _, _ ->
                showClearReadStateDialog(resId = resId)
            }
        }
        sheetBuilder.addMenu("清空已读消息") { _, _ ->
            showClearMessageDialog(resId = resId)
        }.create().show()
    }

    private fun showClearMessageDialog(resId: Int) {
        val activity = Activities.get().getTop() ?: return
        AlertDialog.Builder(activity)
            .setTitle("确认清空所有已读消息吗？")
            .setNegativeButton("取消") { dialog, which ->

            }
            .setPositiveButton("确定") { dialog, which ->
                if (AppConfigs.get().conversationListVersion == 1) {
                    // The tab titled with message_miyou clears only the "miyou" group; any other
                    // tab clears every label id plus group "0", so labels a and b give a, b, 0.
                    val groupIds = if (resId == R.string.message_miyou) arrayListOf("miyou") else
                        RongConversationManager.getLabelList()
                            .map { it.id }
                            .add("0")
                    val dialog = LoadingDialog.Builder(activity)
                        .setCancelable(false)
                        .create()
                    // This completion counter closes the loading dialog once the number of
                    // callbacks reaches the number of groups; with three groups it closes after
                    // the third callback, whatever order they arrive in.
                    var count = 0
                    dialog.show()
                    groupIds.forEach {
                        RongConversationManager.removeAllReadConversations(it) {
                            count++
                            if (count >= groupIds.size) {
                                dialog.dismiss()
                            }
                        }
                    }
                } else {
                    // Lists that are not version 1 clear their read conversations in one call,
                    // with no loading dialog.
                    RongIMManager2.clearReadConversationList()
                }
            }
            .create()
            .show()
    }

    private fun showClearReadStateDialog(resId: Int) {
        val activity = Activities.get().getTop() ?: return
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.letter_ignore))
            .setMessage(getString(R.string.letter_ignore_tips))
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->

            }
            .setPositiveButton(getString(R.string.confirm)) { dialog, which ->
                if (AppConfigs.get().conversationListVersion == 1) {
                    // Groups are chosen the same way as for the clear action: only "miyou" for
                    // that tab, otherwise all label ids plus "0".
                    val groupIds = if (resId == R.string.message_miyou) arrayListOf("miyou") else
                        RongConversationManager.getLabelList()
                            .map { it.id }
                            .add("0")
                    val dialog = LoadingDialog.Builder(activity)
                        .setCancelable(false)
                        .create()
                    var count = 0
                    dialog.show()
                    groupIds.forEach {
                        // Each group's unread counts are zeroed separately, and the counter closes
                        // the loading dialog after the last group reports back.
                        RongConversationManager.clearAllConversationUnreadCount(it) {
                            count++
                            if (count >= groupIds.size) {
                                dialog.dismiss()
                            }
                        }
                    }
                } else {
                    RongIMManager2.clearAllUnreadStatus()
                }
            }
            .create()
            .show()
    }

    fun goNotification(msgNoticeLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent()
        try {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // From API 26 the package goes in Settings.EXTRA_APP_PACKAGE; older systems read the
            // "app_package" extra instead.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
            } else {
                intent.putExtra("app_package", appContext.packageName)
            }
            msgNoticeLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the notification settings screen cannot be launched, the same intent is reused
            // for the app details screen, addressed by a package URI.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.putExtra("package", appContext.packageName)
            intent.data = Uri.fromParts("package", appContext.packageName, null)
            msgNoticeLauncher.launch(intent)
        }
    }

    fun tryRemindNotificationOpenDialog() {
        // Waits two seconds on the main thread, then goes on only if an activity is on top at that
        // moment; the inner method checks this again before building the dialog.
        Handler(Looper.getMainLooper()).postDelayed({
            Activities.get().getTop()?.let {
                internalTryRemindNotificationOpenDialog()
            }
        }, 2000)
    }

    private fun internalTryRemindNotificationOpenDialog() {
        log("internalTryRemindNotificationOpenDialog")
        val manager = NotificationManagerCompat.from(appContext)
        var isEnabled = manager.areNotificationsEnabled()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, a single channel set to IMPORTANCE_NONE counts as
            // notifications being off, even when the app-level switch is on.
            isEnabled = isEnabled && manager.notificationChannels.all {
                it.importance != NotificationManagerCompat.IMPORTANCE_NONE
            }
        }
        if (isEnabled) {
            // 通知已开启，直接返回
            return
        }
        // 是否一天只弹1次
        val lastDayStr = spReadString("notificationOpenRemind")
        // The date is stored as yyyyMMdd, so a second attempt on the same calendar day returns
        // here.
        val dateStr = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
        if (lastDayStr == dateStr) {
            return
        }
        // 只弹3次。弹3次后，若用户没开启，则不会再弹
        val showTimes = spReadInt("notificationOpenRemindTime", 0)
        // A stored count of 0, 1 or 2 lets the prompt show; after the third showing the count is 3
        // and the prompt never shows again.
        if (showTimes > 2) {
            return
        }
        val activity = Activities.get().getTop() ?: return
        val dialog = AlertDialog.Builder(activity)
            .setTitle("不想错过TA的消息通知")
            .setMessage("及时接收好友消息，才能更好的互动哦~")
            .setPositiveButton("打开通知") { dialog, which ->
                goNotificationV2(activity)
            }
            .setNegativeButton("暂不打开") { dialog, which ->
            }
            .create()
        // Writing on dismiss records a showing however the dialog closes, whether by either
        // button, back or a touch outside.
        dialog.setOnDismissListener {
            spWrite("notificationOpenRemind", dateStr)
            spWrite("notificationOpenRemindTime", showTimes + 1)
        }
        dialog.show()
    }

    private fun goNotificationV2(context: Context) {
        val intent = Intent()
        try {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
            } else {
                intent.putExtra("app_package", appContext.packageName)
            }
            // Works like goNotification but starts the screen directly from the given context, so
            // no result comes back.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.putExtra("package", appContext.packageName)
            intent.data = Uri.fromParts("package", appContext.packageName, null)
            context.startActivity(intent)
        }
    }


    /**
     * The conversation on screen; its messages raise no notification and stay read.
     */
    var currentConversation: Pair<Conversation.ConversationType, String>? = null
        private set

    /**
     * Marks this chat as the one on screen and clears its unread state; target ids are kept and
     * compared as strings.
     */
    fun onResume(ct: Conversation.ConversationType, targetId: Int) {
        currentConversation = ct to targetId.toString()
        RongIMManager2.clearUnreadStatus(ct, targetId.toString())
    }

    fun onPause(ct: Conversation.ConversationType, targetId: Int) {
        // The entry is cleared only while the same chat is still recorded, so if a new chat's
        // onResume runs before the old chat's onPause, the newer entry is kept. Unread state is
        // cleared again to cover messages that arrived while the chat was open.
        if (currentConversation == ct to targetId.toString()) {
            currentConversation = null
        }
        RongIMManager2.clearUnreadStatus(ct, targetId.toString())
    }

    /**
     * The blurred picture behind a conversation (or a call with the camera off).
     */
    fun loadConversationBackground(imageView: ImageView, url: String?, blurRadius: Int) {
        // A null or empty url clears the view rather than leaving an earlier background in place.
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
            return
        }
        // The blur radius is clamped to 1..25, so 40 becomes 25 and 0 becomes 1; the 4 passed with
        // it is the downsampling factor.
        Glide.with(imageView)
            .load(url)
            .transform(BlurTransformation(blurRadius.coerceIn(1, 25), 4))
            .into(imageView)
    }

    /**
     * Gifts the other user sent in the last minutes, while this chat was not open, still get
     * their big animation when it opens.
     */
    fun checkHistoryGiftMessage(targetId: String, bigGiftViewModel: BigGiftViewModel) {
        // Asks for up to 20 messages of the private chat, starting from the newest, with -1 as the
        // anchor message id.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) {
                    // Three minutes back: 3 × 60 × 1000 = 180,000 ms before now.
                    val since = System.currentTimeMillis() - 3 * 60 * 1000
                    // Keeps only gifts from the other user inside that window and sorts them
                    // oldest first, so the animations queue in the order sent. Each one goes to
                    // the view model on the UI thread, keyed by its message id, and a null list
                    // counts as empty.
                    t.orEmpty()
                        .filter { it.senderUserId == targetId && it.sentTime >= since && it.content is PrivateGiftMessage }
                        .sortedBy { it.sentTime }
                        .forEach { message ->
                            Util.runOnUIThread { bigGiftViewModel.put(message.messageId, message.content as PrivateGiftMessage) }
                        }
                }

                // Errors are ignored, and no animation is replayed.
                override fun onError(e: RongIMClient.ErrorCode?) {
                }
            })
    }
}
