/*
 * Provides the wallet tests' shared steps on Robolectric's main looper. signIn ends leftover calls
 * and rooms, clears stored user data and goes from the launcher through the sign-in screen to home
 * as user 1001. startNext and build turn the start intents that each screen records into real
 * activities. waitFor and settle move the clock and let server replies arrive, while layOut,
 * texts, latestToast and root read what the screens show.
 */
package com.rendalia.tianmi.wallet

import com.rendalia.tianmi.testing.endCallsAndRooms
import com.rendalia.tianmi.testing.waitOnMainLooper
import com.rendalia.tianmi.testing.waitForReplies
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.appInForeground
import com.rendalia.tianmi.tools.Util
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The helpers of the wallet area's tests. */
internal const val SELF_ID = 1001
internal const val TOKEN = "token-1001"

/** ViewUtil.setOnClickCallback drops a second click on a view within 700 ms. */
internal const val CLICK_INTERVAL = 750L

/**
 * Hands value to waitOnMainLooper with a moving clock and returns a non-null T. Callers turn a
 * condition not yet met into null with takeIf, as in itemCount.takeIf { it == 2 }.
 */
internal fun <T : Any> waitFor(seconds: Int = 20, value: () -> T?): T = waitOnMainLooper(seconds, clockMoves = true, value)

/** Lets a second of the clock pass, then the replies already asked for arrive, for asserting that something did not happen. */
internal fun settle() = repeat(20) {
    // Twenty steps of 50 ms on both the looper clock and the wall clock add up to one second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(50)
}.also { waitForReplies() }

/**
 * Signs in as the app does: the launcher's start (not signed in: it opens the sign-in screen), then what
 * the sign-in screens do with the login reply (LoginUtil.login), which loads the profile and opens home.
 * A call or room that an earlier test left open in the app's singletons is ended first (the quick recharge
 * panel tells the server it was opened from a call while one is busy). Returns the home screen.
 */
internal fun LocalApiServer.signIn(gender: Int = 1, profile: String = ""): IndexActivity {
    endCallsAndRooms()
    answerStart()
    answer("member/memberDetail") {
        ok("""{"id":$SELF_ID,"roomNo":$SELF_ID,"nickName":"me","gender":$gender$profile}""")
    }
    // Stored user data is cleared before the launcher starts, so the launcher takes the signed-out
    // path to LoginTypesActivity.
    LoginUtil.clearUserSpInfo()
    val app = RuntimeEnvironment.getApplication()
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, LauncherActivity::class.java.name)).setup().get()
    val login = startNext<LoginTypesActivity>(launcher)
    // The login reply carries SELF_ID and TOKEN, which is why the home check below and the tests'
    // X-auth-token assertions can rely on them.
    LoginUtil.login(Util.fromJson("""{"id":$SELF_ID,"gender":$gender,"token":"$TOKEN"}""", LoginDataBean::class.java)!!)
    val home = startNext<IndexActivity>(login)
    assertEquals(SELF_ID, Util.self().id)
    // with the home on screen the App is in the foreground (see testing/AppForeground.kt)
    appInForeground()
    return home
}

/**
 * Builds the [T] that [from] (or the application when null) started, from the intent the app made; other
 * screens it started are passed over.
 */
internal inline fun <reified T : Activity> startNext(from: Activity? = null): T {
    val intent = waitFor {
        // The sequence pulls recorded starts one by one and ends when none is left. Starts of
        // other screens are consumed and lost, and the wait repeats until one for T appears.
        generateSequence { if (from == null) shadowOf(App.instance).nextStartedActivity else shadowOf(from).nextStartedActivity }
            .firstOrNull { it.component?.className == T::class.java.name }
    }
    return build(T::class.java, intent)
}

internal fun <T : Activity> build(type: Class<T>, intent: Intent): T {
    // a real activity context, whose display the app reads (PureBaseActivity.screenHeight)
    val before = System.getProperty(ACTIVITY_CONTEXTS)
    // The earlier value of this Robolectric property is put back in finally, even when setup
    // throws.
    System.setProperty(ACTIVITY_CONTEXTS, "true")
    try {
        // Idling the main looper after setup runs the work the screen posted while starting.
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    } finally {
        if (before == null) System.clearProperty(ACTIVITY_CONTEXTS) else System.setProperty(ACTIVITY_CONTEXTS, before)
    }
}

/** The root view of [Activity]'s own layout, for its binding's bind(). */
internal val Activity.root: View get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

private const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"

/** Lays [view] out at a phone's size, so that a list binds its rows. */
internal fun <V : View> layOut(view: V): V = view.apply {
    // Measures at exactly 1080 by 1920 pixels, so a list measures and binds its children even
    // though no window lays it out.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

internal fun screenString(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

internal fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * Collects the non-blank texts of visible TextViews under view, depth first in child order. A
 * hidden view drops its whole subtree, and a view that is neither a TextView nor a ViewGroup adds
 * nothing.
 */
internal fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
