/*
 * Sets up and tears down the state that voice-room tests share. voiceUser signs in through signIn,
 * switches the user to appType 1, stores a token and registers replies for the room endpoints. It
 * also keeps the App's earlier foreground state in backgroundBefore, so leaveVoiceApp must end
 * every test that called voiceUser. startVoiceHome and enterRoom then drive the screens, and
 * engine reads a field of the engine singleton by reflection.
 */
package com.rendalia.tianmi.voice

import android.app.Activity
import android.content.Intent
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.call.ME
import com.rendalia.tianmi.call.closeScreens
import com.rendalia.tianmi.call.opened
import com.rendalia.tianmi.call.signIn
import com.rendalia.tianmi.call.someScreen
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.appInForeground
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.home.IndexV2Activity
import com.rendalia.tianmi.triple.room.TpRoomActivity
import im.zego.zegoexpress.ZegoExpressEngine
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Shared steps of the voice-app tests: the room 501 "深夜电台", its engine room and IM chat room. */

internal const val ROOM = 501
internal const val ZEGO_ROOM = "zego-501"
internal const val CHAT_ROOM = 70501

/** A voice-room reply carries the server's time, which orders the room's states. */
internal fun LocalApiServer.okNow(data: String) =
    """{"code":0,"message":"","serverTime":${System.currentTimeMillis()},"data":$data}"""

/**
 * Builds a failing reply with the given code and message, null data and the current time. The
 * message is inserted as it is, so it must not contain a double quote.
 */
internal fun LocalApiServer.refused(code: Int, message: String) =
    """{"code":$code,"message":"$message","serverTime":${System.currentTimeMillis()},"data":null}"""

/**
 * One mic seat as JSON for voiceUser's seats. Gender is 1 for the signed-in user ME and 2 for
 * everyone else. more is appended right after the gender value, so a non-empty value must begin
 * with a comma.
 */
internal fun seat(index: Int, id: Int, name: String, more: String = "") =
    """{"micIndex":$index,"memberId":$id,"nickName":"$name","gender":${if (id == ME) 1 else 2}$more}"""

/**
 * A signed-in user of the voice app (appType 1) as a finished sign-in leaves it (the token stored, IM
 * connected, the room callbacks registered), out of any engine room; the voice-room endpoints answer
 * for room [ROOM], with [seats] on its mics and the user's [roomRole] (1: its host).
 */
internal fun LocalApiServer.voiceUser(gender: Int = 1, roomRole: Int = 0, seats: String = "[]") {
    signIn(gender)
    AppUserController.setAppType(1)
    Util.spWrite("token", "token-$ME", "userInfo")
    LoginUtil::class.java.getDeclaredField("userToken").apply { isAccessible = true }.set(LoginUtil, null)
    ZegoLiveSDKManager.instance.exitRoom()
    // the user is on a screen of the app (see testing/AppForeground.kt)
    backgroundBefore = appInForeground()
    // One room JSON answers both create and detail, so both report room ROOM with chat room
    // CHAT_ROOM and the given roomRole. Enter and exit only carry null data.
    val room = """{"voiceRoomZegoId":"$ZEGO_ROOM","voiceRoomNo":$ROOM,"chatRoomNo":$CHAT_ROOM,"voiceRoomName":"深夜电台","roomRole":$roomRole}"""
    answer("voice-room/enter") { okNow("null") }
    answer("voice-room/create") { okNow(room) }
    answer("voice-room/detail") { okNow(room) }
    answer("voice-room/micList") { okNow(seats) }
    answer("voice-room/exit") { okNow("null") }
}

/**
 * Holds what appInForeground() returned in voiceUser. leaveVoiceApp passes its negation back (true
 * gives appInForeground(false)) and then resets it to null. A second leaveVoiceApp, or one without
 * a voiceUser before it, therefore restores nothing.
 */
private var backgroundBefore: Boolean? = null

/** The end of a test: its screens closed; the user type and the App's foreground state as the test found them. */
internal fun leaveVoiceApp() {
    closeScreens()
    AppUserController.setAppType(0)
    backgroundBefore?.let { appInForeground(!it) }
    backgroundBefore = null
}

/** The app's start (the launcher) with the voice user signed in: the voice home that it opens. */
internal fun startVoiceHome(): Activity {
    // The placeholder layouts stack their views: a tall screen keeps the lists on it.
    RuntimeEnvironment.setQualifiers("h2000dp")
    Util.spWrite("requested_read_phone_state_permission", true)
    val app = RuntimeEnvironment.getApplication() as App
    Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClassName(app, LauncherActivity::class.java.name)).setup()
    return opened<IndexV2Activity>()
}

/** Enters room [ROOM] from the screen the user is on, through the app's room entry; the room screen. */
internal fun enterRoom(): TpRoomActivity {
    // The room is started from someScreen(). opened() takes TpRoomActivity as its type from this
    // function's return type.
    TpRoomActivity.start(someScreen(), ROOM)
    return opened()
}

/** What the video/voice engine (a stand-in that records it) holds: roomID, publishingStreamID, playingStreams... */
internal fun engine(field: String): Any? =
    ZegoExpressEngine::class.java.getDeclaredField(field).apply { isAccessible = true }.get(ZegoExpressEngine.getEngine())
