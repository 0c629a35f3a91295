/*
 * Helpers that the call and live-room tests share, built on a LocalApiServer and Robolectric's
 * main looper. A test calls signIn first, which also ends what earlier tests left. It then drives
 * the app with deliver and command, which push IM messages, and with advance, which moves the
 * looper's clock. Every screen made through build is recorded in `opened`, and closeScreens must
 * run at the end to destroy them in reverse order.
 */
package com.rendalia.tianmi.call

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.im.ImTesting
import com.rendalia.tianmi.login.idle
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.login.visibleTexts
import com.rendalia.tianmi.login.waitFor
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.history.T1v1MatchedHistoryActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.endCallsAndRooms
import com.rendalia.tianmi.testing.waitForReplies
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.room.TpCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.security.MessageDigest
import java.time.Duration
import kotlin.concurrent.thread

/** Shared steps of the call and live-room tests (the general ones come from login/LoginTesting.kt). */

internal const val ME = 1001
/**
 * The other member in the tests; like any id other than ME, signIn's profile answers give her the
 * opposite gender.
 */
internal const val HER = 2002

/** Lets [millis] of the main looper's clock pass (the app's delayed tasks: heartbeats, retries...). */
internal fun advance(millis: Long) {
    // idleFor runs main-looper tasks due within the span. The short sleep lets other threads post
    // their results, and idle then runs those results.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    Thread.sleep(50)
    idle()
}

/**
 * Signed in as [ME] of [gender] and connected to IM (ImTesting.connect), with the call and room receivers
 * that the home screen registers, in the foreground; no screen, call, live or voice room left from an
 * earlier test. The profile requests answer any other member as one of the other gender.
 */
internal fun LocalApiServer.signIn(gender: Int) {
    ImTesting.startApp(this)
    leaveEverything()
    ImTesting.connect(this, ME, gender)
    for (path in listOf("member/memberDetail", "member/quickMemberDetail")) answer(path) { params ->
        val member = params.getValue("memberId").toInt()
        ok(if (member == ME) Util.toJson(Util.self())
            else """{"id":$member,"memberId":$member,"roomNo":${80000 + member},"nickName":"小美$member","profilePicture":"","gender":${3 - gender},"age":22}""")
    }
    answer("member/freeVideoInformation") { ok("""{"freeMin":0}""") }
    answer("call/matchLog") { ok("[]") }
    // The IM callbacks, online heartbeat and foreground state are set up after the answers above
    // exist, so requests they make get answered.
    T1v1Controller.initIMCallback()
    TpCenter.initIMCallback()
    OnlineHeartbeatHelper.onStart()
    // The app is in the foreground: its own tracker listens to the sandbox's first Application only.
    AppLifecycle.onAppResume()
    val app = RuntimeEnvironment.getApplication()
    // Granted so call screens can start without a permission prompt.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    // the device can play the ring (a 2 s sound)
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.call_callin}"), ShadowMediaPlayer.MediaInfo(2000, 0))
    idle()
    // The heartbeat that ending an earlier test's call sets off (a mode switch, 1 s on, which the waits above
    // may reach) is answered now: answered after the test gives the heartbeat its call, it would bring that
    // call in before the test's own call/invite reply, as an incoming one.
    waitForReplies()
}

/** Ends what an earlier test of the JVM may have left (while its user is still signed in): open screens, a call, a live room, a voice room. */
private fun leaveEverything() {
    Activities.get().finishAll()
    // a call button lets one tap through per second (T1v1ThrottleClickUtil); an earlier test's tap is not this one's
    Thread.sleep(1000)
    endCallsAndRooms()
}

/**
 * Returns the latest request with that path, so a matching request made earlier in the test
 * satisfies it at once.
 */
internal fun LocalApiServer.waitForRequest(path: String): LocalApiServer.Call = waitFor { requests.lastOrNull { it.path == path } }

/** The heartbeat replies (notice/member/reportActive) carry [data] from now on. */
internal fun LocalApiServer.heartbeat(data: String) {
    // Replaces the earlier reportActive answer; both time fields are the current time in
    // milliseconds.
    answer("notice/member/reportActive") {
        val now = System.currentTimeMillis()
        """{"code":0,"message":"","requestTime":$now,"serverTime":$now,"data":$data}"""
    }
}

/**
 * The IM server pushing [content] from [sender] in the conversation [type]/[targetId]: the SDK's
 * receive listener, on a thread of its own as the SDK calls it, while the main looper runs.
 */
internal fun deliver(type: Conversation.ConversationType, targetId: String, sender: Int, content: MessageContent) {
    // Built as a received message from the sender; the same time serves as its sent and received
    // time.
    val message = Message().apply {
        conversationType = type
        this.targetId = targetId
        senderUserId = sender.toString()
        messageDirection = Message.MessageDirection.RECEIVE
        sentTime = System.currentTimeMillis()
        receivedTime = sentTime
        this.content = content
    }
    // Takes the receive listener from the RongIMClient singleton's private field, so the message
    // goes down the same path a real push takes.
    val listener = RongIMClient::class.java.getDeclaredField("receiveMessageListener")
        .apply { isAccessible = true }.get(RongIMClient.getInstance()) as RongIMClient.OnReceiveMessageListener
    val worker = thread { listener.onReceived(message, 0) }
    // Waits until the SDK-style thread returns, then idle runs what that thread posted to the main
    // looper.
    until { !worker.isAlive }
    idle()
}

/** A server command {"method", "data"}; room commands carry the server's signature over noticeStr. */
internal fun command(method: String, data: JSONObject, receiver: String? = null): CommandMessage {
    // With a receiver, noticeStr is unique per call through nanoTime. The sign is the MD5 of the
    // noticeStr, receiverId and senderId=1 string, written as 32 lowercase hex digits, two per
    // byte.
    if (receiver != null) {
        val notice = "n${System.nanoTime()}"
        val sign = MessageDigest.getInstance("MD5").digest("noticeStr=$notice&receiverId=$receiver&senderId=1".toByteArray())
        data.put("noticeStr", notice).put("sign", sign.joinToString("") { "%02x".format(it) })
    }
    // The data is nested twice: method "x" with {} gives
    // {"name":"x","data":"{\"method\":\"x\",\"data\":{}}"}, sent as the message's bytes.
    val body = JSONObject().put("method", method).put("data", data).toString()
    return CommandMessage(JSONObject().put("name", method).put("data", body).toString().toByteArray())
}

/** A screen of the app that the user is on when a job begins (the list of past matches, empty). */
internal fun someScreen(): T1v1MatchedHistoryActivity = build(T1v1MatchedHistoryActivity::class.java, null)

/** Opens the [T] that the app started, as the system would (with an activity context, whose display the app reads). */
internal inline fun <reified T : Activity> opened(): T = build(T::class.java, started(T::class.java))

/**
 * Every controller made by build, kept until closeScreens destroys them.
 */
private val opened = mutableListOf<ActivityController<*>>()

/** The end of a test: the system destroys the screens it opened (LiveController, for one, waits for that). */
internal fun closeScreens() {
    // Destroys the last opened screen first and skips any the app already destroyed. Clearing the
    // list keeps the next test from touching these controllers.
    opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    opened.clear()
    idle()
}

internal fun <T : Activity> build(type: Class<T>, intent: Intent?): T {
    // The property is only set while this activity is built, and the finally block clears it even
    // when setup throws.
    System.setProperty("robolectric.createActivityContexts", "true")
    try {
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()
    } finally {
        System.clearProperty("robolectric.createActivityContexts")
    }
}

/**
 * The visible texts of this activity's whole window, found with the same rules as the login tests.
 */
internal fun Activity.texts() = visibleTexts(window.decorView)
