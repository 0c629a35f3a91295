/*
 * Feeds the app's push receiver the broadcasts the push service sends, then checks the
 * notifications it posts and the screens they open. push fixes the title and conversation type,
 * then idles so that the receiver has run before a test reads the notification list from the
 * shadow NotificationManager. A notification's content intent is taken from its PendingIntent and
 * opened or inspected like a real tap. Each test signs a member in first, so there is a user for
 * the push to reach.
 */
package com.rendalia.tianmi.im

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.rendalia.tianmi.im.ImTesting.answerMember
import com.rendalia.tianmi.im.ImTesting.idle
import com.rendalia.tianmi.im.ImTesting.signIn
import com.rendalia.tianmi.im.ImTesting.waitFor
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** CustomPushMessageReceiver: a private message's push becomes a notification that opens the chat. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @get:Rule
    val server = LocalApiServer()

    /**
     * Both are getters, so each read fetches the current application and the full list, including
     * notifications posted since the last read.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** What the push service broadcasts when a push arrives (or is clicked). */
    private fun push(targetId: String?, content: String, data: String, action: String = "io.rong.push.intent.MESSAGE_ARRIVED") {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent(action).setPackage(app.packageName)
            .putExtra("conversationType", 1).putExtra("targetId", targetId)
            .putExtra("pushTitle", "小雪").putExtra("pushContent", content).putExtra("pushData", data))
        // idle(300) lets the receiver handle the broadcast before the caller looks.
        idle(300)
    }

    @Test
    fun pushedMessageNotifiesAndTheNotificationOpensTheChat() {
        signIn(server, 1601)
        answerMember(200601, "小雪")
        push("200601", "在吗", "feedback-1")
        val notification = waitFor { notifications.lastOrNull() }
        assertEquals("小雪", shadowOf(notification).contentTitle)
        assertEquals("在吗", shadowOf(notification).contentText)

        // savedIntent is the intent the notification's PendingIntent would start when tapped.
        val intent = shadowOf(notification.contentIntent).savedIntent
        // The intent resolves through the manifest to ConversationActivity and carries the peer as
        // the targetId query parameter.
        assertEquals(ConversationActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        assertEquals("200601", intent.data?.getQueryParameter("targetId"))
        // setClass pins the resolved activity, because buildActivity needs a concrete class; the
        // screen is destroyed in finally even if the wait fails.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent.setClass(app, ConversationActivity::class.java)).setup()
        try {
            // opening it tells the server the push was clicked
            assertEquals("feedback-1", waitFor { server.requests.firstOrNull { it.path == "api-push/feedbackClick" } }.params["feedbackData"])
        } finally {
            chat.pause().stop().destroy()
        }
    }

    @Test
    fun systemPushesOpenTheHomeAndPushesWithoutATargetAreDropped() {
        signIn(server, 1611)
        // A null targetId and a "0" one are both dropped, so no notification exists after the
        // idle.
        push(null, "无对象", "d-0")
        push("0", "无对象", "d-0")
        idle(300)
        assertEquals(0, notifications.size)

        // Target "8" is sent as a system push; its notification opens IndexActivity with pushData
        // passed on as appData.
        push("8", "系统消息", "d-8")
        val intent = shadowOf(waitFor { notifications.lastOrNull() }.contentIntent).savedIntent
        assertEquals(IndexActivity::class.java.name, intent.component?.className)
        assertEquals("d-8", intent.getStringExtra("appData"))

        // a click on the push service's own notification starts the app with the push data
        push("200611", "在吗", "d-9", action = "io.rong.push.intent.MESSAGE_CLICKED")
        // A clicked broadcast posts no notification; the receiver starts LauncherActivity
        // directly, with the push data as appData.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, started.component?.className)
        assertEquals("d-9", started.getStringExtra("appData"))
    }
}
