/*
 * Shared steps of the IM tests. signIn starts the app, stores the user's own profile in members,
 * answers the profile paths from that map and sets the user in AppUserController. connect builds
 * on signIn: it answers the token request and logs in to IM, then, if given a history, stores it
 * and logs in again until the conversation sync reports success. members is shared state: signIn
 * clears it, answerMember adds to it, and the answers read it at request time. The view helpers
 * walk a view tree depth first.
 */
package com.rendalia.tianmi.im

import com.rendalia.tianmi.testing.waitOnMainLooper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.OSSConfigLoader
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.RongConversationManager
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.tools.Util
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the IM tests: the signed-in user, the IM connection, waiting on the main looper. */
object ImTesting {

    /**
     * Delegates to waitOnMainLooper with the clock moving, for up to 20 seconds by default, and
     * returns the first non-null value.
     */
    fun <T : Any> waitFor(seconds: Int = 20, value: () -> T?): T = waitOnMainLooper(seconds, clockMoves = true, value)

    /** Runs the main looper for [millis] of real time, its clock following, so that layout passes run too. */
    fun idle(millis: Long = 0) {
        // The do-while runs at least one 20 ms step even for 0; idle(100), for example, runs about
        // five steps.
        val deadline = System.currentTimeMillis() + millis
        do {
            // Each step moves the looper clock 20 ms and sleeps 20 ms of real time, so that work
            // from other threads can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
    }

    /** The start as the launcher makes it: App.initialize(), whose config arrival sets up the requester. */
    fun startApp(server: LocalApiServer) {
        // The start answers go in before initialize, so the requests it sends get replies.
        server.answerStart()
        App.initialize()
        // Returns once httpDNSConfig holds a value.
        waitFor { OSSConfigLoader.httpDNSConfig.value }
    }

    /** Profiles the server knows, by member id, as member/memberDetail and member/quickMemberDetail answer them. */
    private val members = HashMap<String, String>()

    /** The started app with a signed-in user, as LoginUtil stores it (the normal, not the voice, app). */
    fun signIn(server: LocalApiServer, id: Int, gender: Int = 1) {
        startApp(server)
        val self = SelfUserInfo(id = id, nickName = "me$id", gender = gender)
        // Cleared so that profiles from an earlier test do not answer in this one.
        members.clear()
        members[id.toString()] = Util.toJson(self)
        for (path in listOf("member/memberDetail", "member/quickMemberDetail")) {
            // The map is read when each request arrives, so members added after signIn are served
            // too; an unknown id gets a code 1 reply.
            server.answer(path) { members[it["memberId"]]?.let { json -> server.ok(json) } ?: """{"code":1,"message":"no such member"}""" }
        }
        AppUserController.setAppType(0)
        AppUserController.set(self)
        idle()
    }

    /** Another user, as the server describes them. */
    fun answerMember(id: Int, nickName: String) {
        // Replaces any earlier profile for that id; it has to come after signIn, which clears the
        // map.
        members[id.toString()] = """{"memberId":$id,"nickName":"$nickName","profilePicture":"","intimacy":0,"gender":2}"""
    }

    /**
     * Signs in and logs in to IM the way the app does after sign-in, answering the token request.
     * [history] puts messages in the user's store first; the app then logs in again, as it does when it
     * reconnects, so that the conversation sync finds them at once.
     */
    fun connect(server: LocalApiServer, id: Int, gender: Int = 1, history: (() -> Unit)? = null) {
        signIn(server, id, gender)
        server.answer("member/getRongCloudToken") { server.ok("""{"token":"token-$id"}""") }
        // The logout makes the login start from disconnected even if an earlier test left a
        // connection.
        RongIMManager2.logout()
        RongIMManager2.login()
        waitFor { RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED } }
        if (history != null) {
            history()
            idle()
            // The second login makes the conversation sync run with the stored history in place.
            RongIMManager2.logout()
            RongIMManager2.login()
            waitFor { RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED } }
            var synced = false
            // The wait returns once the sync reports success to this listener.
            RongConversationManager.listenSyncSuccess { synced = true }
            waitFor { synced.takeIf { it } }
        }
        idle()
    }

    /** A message from [from] as the IM would store it (the app's insert path: nothing arrives from a server here). */
    fun receive(from: Int, content: MessageContent, sentTime: Long = System.currentTimeMillis()) {
        // The sender id is the same as the target id; no callback is passed, so callers idle or
        // wait before reading the result.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, from.toString(), from.toString(),
            Message.ReceivedStatus(0), content, sentTime, null)
    }

    /** The view under [root] showing [text], clicked as a finger would: its clickable parent if it has one. */
    fun click(root: View, text: String) {
        // When there is no match, the error lists the visible texts under root.
        val view = find(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no '$text' in ${texts(root)}")
        ((view.parent as? View)?.takeIf { it.isClickable } ?: view).performClick()
        idle()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        // Hidden views and their subtrees are skipped, and the first match in depth-first order
        // wins.
        if (!view.isShown) return null
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The texts under [view]; with [shownOnly] false also those of views not (yet) on screen. */
    fun texts(view: View, shownOnly: Boolean = true): List<String> = when {
        shownOnly && !view.isShown -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }
}
