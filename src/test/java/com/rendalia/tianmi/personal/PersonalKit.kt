/*
 * Shared steps for the personal tests, built on the login area's helpers: signing in by phone to
 * the home screen, answering two users' profiles from one path, reading what the app sent, finding
 * a list row, waiting for a toast and tapping a dialog entry. The waits run their lambdas again
 * until they give a value other than null, so each helper returns null while its target is not
 * there yet.
 */
package com.rendalia.tianmi.personal

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.login.allViews
import com.rendalia.tianmi.login.answerPhoneSignIn
import com.rendalia.tianmi.login.answerProfile
import com.rendalia.tianmi.login.confirmPhoneSignIn
import com.rendalia.tianmi.login.dialogWith
import com.rendalia.tianmi.login.open
import com.rendalia.tianmi.login.openPhoneScreen
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.waitFor
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The area's helpers; the sign-in and screen steps are the login area's (com.rendalia.tianmi.login). */

/** Signs in by phone as [id] of [gender], whose profile holds [more] too; gives the home screen with the mine page. */
internal fun LocalApiServer.signIn(id: Int, gender: Int = 1, more: String = ""): Activity {
    // The placeholder layouts stack their views one under the other: a tall screen keeps the lists' rows on it.
    RuntimeEnvironment.setQualifiers("h2000dp")
    // The sign-in and profile answers are registered before the phone screen confirms, because
    // confirming sends the requests that they answer.
    answerPhoneSignIn(id, gender)
    answerProfile(id, gender, more = more)
    openPhoneScreen().confirmPhoneSignIn()
    // Gives the home screen that the finished sign-in started.
    return open(started(IndexActivity::class.java))
}

/** Answers the profile of another user [id] beside the own one of [self]. */
internal fun LocalApiServer.answerUsers(self: String, id: Int, other: String) =
    answer("member/memberDetail") { ok(if (it["memberId"] == "$id") other else self) }

/** Waits for the request to [path] and gives its params without the signature. */
internal fun LocalApiServer.sent(path: String): Map<String, String> =
    waitFor { requests.lastOrNull { it.path == path } }.params.filterKeys { it != "sg" }

/** The row of a list under [root] that shows [text] (with the badges that a name may carry). */
internal fun rowWith(root: View, text: String): View = waitFor {
    // A TextView matches when it is shown and its text contains the given text, so badges appended
    // to a name still match. From the first match the parent chain is walked to the view whose
    // parent is a RecyclerView, and that view is the row. A text outside every list gives null,
    // and the wait goes on.
    allViews(root).filter { it is TextView && it.isShown && text in it.text.toString() }.firstNotNullOfOrNull { view ->
        generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
    }
}

/**
 * Only the latest toast counts, and it must equal the text exactly; an earlier matching toast that
 * has been replaced by another does not count.
 */
internal fun toastShown(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

/** Taps the entry [text] of the shown dialog (a sheet menu or an alert) that shows it. */
internal fun tapInDialog(text: String) {
    // Finds the dialog that shows the text and clicks that text inside its own window, so a match
    // in the screen behind it is not tapped.
    val dialog: Dialog = dialogWith(text)
    com.rendalia.tianmi.login.clickText(dialog.window!!.decorView, text)
}
