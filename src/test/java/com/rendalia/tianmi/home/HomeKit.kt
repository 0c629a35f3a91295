/*
 * Helpers shared by the home tests. signIn puts the app in a signed-in state and stubs the start
 * and profile endpoints. startHome and open build, under Robolectric, each activity that the
 * previous one started. waitFor, until and settle run the main looper until a condition holds or
 * time passes. The view helpers search shown views only, for text, list rows and the end of a
 * list.
 */
package com.rendalia.tianmi.home

import com.rendalia.tianmi.testing.endCallsAndRooms
import com.rendalia.tianmi.testing.waitOnMainLooper
import com.rendalia.tianmi.testing.waitForReplies
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.tools.Util
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared by the home tests. [signIn] leaves what a finished login leaves: the token and the profile in
 * the "userInfo" preferences, the app type, and the profile in AppUserController; the token cache of
 * LoginUtil is reset as in a new process, so the app reads it back from the preferences. A call or room that an
 * earlier test left open in the app's singletons is ended first (a busy 1v1 call holds back the time gift packs).
 */
internal fun LocalApiServer.signIn(gender: Int = 1, voice: Boolean = false, id: Int = 1001): SelfUserInfo {
    // Every activity is finished before the new user is written, so no screen from an earlier test
    // is still open.
    Activities.get().finishAll()
    endCallsAndRooms()
    // roomNo derives from the id: 80000 + 1001 = 81001 for the default user.
    val user = SelfUserInfo(id = id, roomNo = 80000 + id, nickName = "用户$id", gender = gender, age = 22, realNameStatus = 1)
    LoginUtil::class.java.getDeclaredField("userToken").apply { isAccessible = true }.set(LoginUtil, null)
    // The token is token-<id>, for example token-1001, which IndexActivityTest expects in the
    // X-auth-token header.
    Util.spWrite("token", "token-$id", "userInfo")
    AppUserController.setAppType(if (voice) 1 else 0)
    AppUserController.set(user)
    Util.spWrite("requested_read_phone_state_permission", true)
    // Adds the server's start-up answers; memberDetail then replies with this same user as JSON.
    answerStart()
    answer("member/memberDetail") { ok(Util.toJson(user)) }
    return user
}

/** The app's start with someone signed in: the launcher, then the home activity that it opens. */
internal fun startHome(): Activity {
    // The placeholder layouts stack their views one under the other: a tall screen keeps the lists on it.
    RuntimeEnvironment.setQualifiers("h2000dp")
    val app = RuntimeEnvironment.getApplication() as App
    // The launcher is set up with a MAIN intent and starts the home rather than showing it, so the
    // intent it starts is awaited.
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClassName(app, LauncherActivity::class.java.name)).setup().get()
    val next = waitFor { shadowOf(launcher).nextStartedActivity }
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
}

/** The screen that [start] opens from this one, created and shown. */
@Suppress("UNCHECKED_CAST")
internal fun <A : Activity> Activity.open(start: (Activity) -> Unit): A {
    // start runs first so that a started intent exists to be found. The cast to A is unchecked, so
    // a wrong type fails only where the result is used.
    start(this)
    val next = waitFor { shadowOf(this).nextStartedActivity }
    return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<A>, next).setup().get()
}

/**
 * Returns the first non-null result of value, polled on the main looper for up to seconds (20 by
 * default).
 */
internal fun <T : Any> waitFor(seconds: Int = 20, value: () -> T?): T = waitOnMainLooper(seconds, clockMoves = false, value)

/** Lets the main looper and the local server run for [millis], and then the replies asked for arrive. */
internal fun settle(millis: Long = 500) {
    // Runs the looper about every 50 ms of real time, so work posted by replies gets run; the
    // default 500 ms idles it about ten times.
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    waitForReplies()
}

/**
 * takeIf turns false into null, so waitFor keeps polling until check returns true.
 */
internal fun until(seconds: Int = 20, check: () -> Boolean) = waitFor(seconds) { check().takeIf { it } }

/** This view and all views under it. */
internal fun View.descendants(): Sequence<View> = sequenceOf(this) +
    ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

/** The shown text view whose text holds [text], or null. */
internal fun findText(root: View, text: String): TextView? = textViews(root).firstOrNull { it.text.contains(text) }

/**
 * Depth-first in child order. A hidden view hides its whole subtree, and only TextViews (buttons
 * and EditTexts among them) are collected.
 */
private fun textViews(root: View): List<TextView> = when {
    !root.isShown -> emptyList()
    root is TextView -> listOf(root)
    root is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it)) }
    else -> emptyList()
}

/** The row of a list (the child of a RecyclerView) that shows [text]. */
internal fun rowOf(root: View, text: String): View = waitFor {
    // From each matching text view it climbs parents to the first view whose parent is a
    // RecyclerView. waitFor retries until such a row exists.
    textViews(root).filter { it.text.contains(text) }.firstNotNullOfOrNull { view ->
        generateSequence(view as View) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
    }
}

/** Scrolls [list] to its last row and returns that row's text view if it holds [text]. */
internal fun scrolledToEnd(list: RecyclerView, text: String): TextView? {
    // A null adapter scrolls to 0, and an empty adapter gives -1.
    list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
    // Idling lets the scroll lay out the last rows before the search.
    shadowOf(Looper.getMainLooper()).idle()
    return findText(list, text)
}

/**
 * Same walk as textViews, but returns the non-blank strings of the shown text views, in order.
 */
internal fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
