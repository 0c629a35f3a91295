/*
 * Holds the helpers shared by the sign-in tests: resetting app state, running the main looper,
 * waiting for values and finding started screens. They also tap views by id or by shown text, fake
 * an installed WeChat and its replies, and script the server for a phone sign-in. The flows stack
 * up: signInByPhone registers answers, then openPhoneScreen goes through openSignInScreen, which
 * resets with signedOut and launches. confirmPhoneSignIn then fills the form, and started(next)
 * waits for where it lands. started pops the intents it passes over, so they cannot be found again
 * later.
 */
package com.rendalia.tianmi.login

import com.rendalia.tianmi.testing.waitOnMainLooper
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.endCallsAndRooms
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.login.LoginRegisterPhoneV2Activity
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Steps shared by the sign-in area's tests. The app's singletons outlive a test, so each test starts
 * from [signedOut]: no open screens, no call or room (which would keep the app from signing out), nobody
 * signed in.
 */
internal fun signedOut() {
    // Screens are finished first, then calls and rooms are ended, and only then is the stored user
    // cleared; idle runs the work these steps post.
    Activities.get().finishAll()
    endCallsAndRooms()
    LoginUtil.clearUserSpInfo()
    idle()
}

/**
 * Runs every task that is due now on the main looper, without advancing the clock.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Returns the first non-null value that waitOnMainLooper gets from value within seconds (20 by
 * default), with clockMoves false.
 */
internal fun <T : Any> waitFor(seconds: Int = 20, value: () -> T?): T = waitOnMainLooper(seconds, clockMoves = false, value)

/**
 * Maps false to null, so that waitFor keeps polling until check returns true.
 */
internal fun until(check: () -> Boolean) = waitFor { check().takeIf { it } }

/** The launcher as the home screen starts it. */
internal fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication() as App
    // ACTION_MAIN with the LAUNCHER category, addressed to LauncherActivity, is the intent a home
    // screen tap sends.
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, LauncherActivity::class.java.name)
    return Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
}

/** The intent of the next [screen] that the app starts (the other screens started meanwhile are passed over). */
internal fun started(screen: Class<*>): Intent = waitFor {
    val app = RuntimeEnvironment.getApplication()
    // generateSequence keeps popping started intents until none is left; the first match is
    // returned, and any earlier non-matching intents are consumed and lost.
    generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
}

/** The intent of the next screen that the app starts in the other app [pkg]. */
internal fun startedIn(pkg: String): Intent = waitFor {
    val app = RuntimeEnvironment.getApplication()
    // Same as started, but matches on the component's package.
    generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == pkg }
}

/** WeChat on the device, signed with the certificate that its SDK checks (WXApiImplComm.validateAppSignature). */
internal fun installWeChat() {
    // ISO-8859-1 maps each byte of the class file to one char, so the regex can scan the bytes as
    // text; the first hex run starting with that prefix becomes the signature.
    val sdk = WXAPIFactory::class.java.getResourceAsStream("WXApiImplComm.class")!!.readBytes().toString(Charsets.ISO_8859_1)
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        signatures = arrayOf(Signature(Regex("308202eb[0-9a-f]+").find(sdk)!!.value))
    })
}

/** WeChat's answer [resp], sent as WeChat sends it: to <the app's package>.wxapi.WXEntryActivity, with its SDK's checksum. */
internal fun weChatAnswer(resp: BaseResp): Intent {
    val app = RuntimeEnvironment.getApplication()
    // The checksum extra is computed from this content, Build.SDK_INT and the WeChat package, the
    // same values put in the other extras, so they must change together.
    val content = "weixin://sendresp?appid=wx-app"
    // resp.toBundle writes the answer's fields as extras on an intent addressed by name to the
    // app's wxapi.WXEntryActivity.
    return Intent().setComponent(ComponentName(app.packageName, app.packageName + ".wxapi.WXEntryActivity"))
        .putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))
}

/** Opens the screen of [intent] as the system would. */
@Suppress("UNCHECKED_CAST")
internal fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

internal fun Activity.click(id: Int) {
    // Waits until the view exists, clicks it, then runs what the click posted.
    waitFor { findViewById<View>(id) }.performClick()
    idle()
}

internal fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The dialog on screen that shows [text]. */
internal fun dialogWith(text: String): Dialog = waitFor {
    // Matches by substring among the shown texts of showing dialogs, newest first; so "网络连接失败"
    // finds a dialog that reads "网络连接失败.".
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && visibleTexts(it.window!!.decorView).any { shown -> text in shown } }
}

internal fun Dialog.click(id: Int) {
    // Unlike Activity.click, this does not wait: the view must already exist.
    findViewById<View>(id).performClick()
    idle()
}

/** Clicks the shown text [text] under [root], as a tap on it reaches the nearest clickable view. */
internal fun clickText(root: View, text: String) {
    var view: View? = try {
        // The AssertionError thrown on a 5 s timeout is replaced by one that lists what is on
        // screen.
        waitFor(5) { findText(root, text) }
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" is not among ${visibleTexts(root)}")
    }
    // Walks up to the nearest ancestor with a click listener; if none has one, view ends null and
    // the !! throws.
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
    idle()
}

private fun findText(root: View, text: String): View? =
    allViews(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

internal fun allViews(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

internal fun visibleTexts(root: View): List<String> =
    allViews(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

/** The answers of a phone sign-in: the code is sent, the login gives a token, the profile has [gender]. */
internal fun LocalApiServer.answerPhoneSignIn(id: Int = 1001, gender: Int = 1, appType: Int = 0) {
    // The three answers a phone sign-in needs: the code request, the login and the profile.
    answer("member/register/send") { ok("null") }
    // The token is "token-" followed by the id, and the nickname is 用户 followed by the id.
    answer("login") { ok("""{"id":$id,"token":"token-$id","gender":$gender,"appType":$appType,"nickName":"用户$id"}""") }
    answerProfile(id, gender)
}

internal fun LocalApiServer.answerProfile(id: Int, gender: Int, nickName: String = "用户$id", more: String = "") {
    // roomNo is 80000 + id, for example 81013 for 1013. more is pasted raw inside the object, so
    // it must start with a comma.
    answer("member/memberDetail") { ok("""{"id":$id,"gender":$gender,"nickName":"$nickName","roomNo":${80000 + id}$more}""") }
}

/** The app's first start with nobody signed in: the sign-in screen, its agreement accepted. */
internal fun LocalApiServer.openSignInScreen(): Activity {
    signedOut()
    answerStart()
    // asked once before, as on any start after the first
    Util.spWrite("requested_read_phone_state_permission", true)
    launch()
    // A nonzero showingPolicyDialog means the agreement was shown on an earlier start; it is read
    // after launch.
    val agreedBefore = Util.spReadInt("showingPolicyDialog", 0) != 0
    // Builds the sign-in screen from the intent the launcher started.
    val types = open(started(LoginTypesActivity::class.java))
    // the first start asks for the agreement in a dialog, later ones by the tick box
    if (agreedBefore) types.click(R.id.checkbox) else dialogWith(Util.getString(R.string.policy_text1).take(4)).click(R.id.confirm)
    return types
}

/** The phone screen, which the sign-in screen's phone button opens: one-key sign-in (a stand-in) signs nobody in. */
internal fun LocalApiServer.openPhoneScreen(): Activity {
    // The phone button starts the phone screen, which is then built from the caught intent.
    openSignInScreen().click(R.id.typePhone)
    return open(started(LoginRegisterPhoneV2Activity::class.java))
}

/** On the phone screen: number, code, the agreement ticked, confirm. */
internal fun Activity.confirmPhoneSignIn(code: String = "1234") {
    // The box is clicked once, so this assumes it starts unticked.
    type(R.id.etPhone, "13800138000")
    type(R.id.etCode, code)
    click(R.id.checkbox)
    click(R.id.confirm)
}

/** Signs in as the user does, by phone; gives the intent of [next], the screen that the sign-in opens. */
internal fun LocalApiServer.signInByPhone(id: Int = 1001, gender: Int = 1, appType: Int = 0, next: Class<*> = IndexActivity::class.java): Intent {
    // The answers are registered before any screen opens, so that the screens' first requests find
    // them.
    answerPhoneSignIn(id, gender, appType)
    openPhoneScreen().confirmPhoneSignIn()
    // Waits past any other screens until next starts, and returns its intent.
    return started(next)
}
