/*
 * Tests the daily sign-in dialog that a boy's home screen opens. startHomeUnsigned signs him in,
 * marks his interest labels as done, and answers that today is not signed. Each test then finds
 * the SignRewardV2DialogFragment and signs in, gets refused, or closes the dialog. The tests check
 * the success dialog, the prompt to bind a phone, and that the dialog does not return the same
 * day.
 */
package com.rendalia.tianmi.extras

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.home.visibleTexts
import com.rendalia.tianmi.login.clickText
import com.rendalia.tianmi.login.dialogWith
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.signv2.SignRewardV2DialogFragment
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.tools.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The daily sign-in dialog that the home screen shows a boy once a day, and its sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInDailyTest {

    @get:Rule
    val server = LocalApiServer()

    @get:Rule
    val screens = Screens()

    /**
     * The prompt's text, used both to find the prompt and to check that it is absent later.
     */
    private val bindPhoneHint = "绑定手机后，才能领签到奖励哦~"

    /** Home for a boy who set his interest labels before; the server has today unsigned. */
    private fun startHomeUnsigned(): FragmentActivity {
        server.signIn(gender = 1)
        // The label flag for user 1001 is set, so the label choice does not come before the
        // sign-in dialog.
        Util.spWrite("first_BoyLabel_1001", "first_BoyLabel_1001")
        server.answer("sign/querySignInfoV2") {
            // todaySignFlag 0 leaves today unsigned, which is what makes the home open the dialog.
            server.ok("""{"isShowSign":1,"todaySignFlag":0,"todaySignDay":2,"continuationSignDays":1,
                "signAwardList":[{"signDay":1,"giftName":"10甜豆"},{"signDay":2,"giftName":"20甜豆"},{"signDay":3,"giftName":"30甜豆"}]}""")
        }
        return startHome() as FragmentActivity
    }

    /**
     * The visible texts of every dialog that is still showing.
     */
    private fun shownTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { visibleTexts(it.window!!.decorView) }

    @Test
    fun homeAsksToSignInAndASignInShowsTodaysRewardAndTheStreak() {
        server.answer("sign/commonSignInV2") { server.ok("""{"giftName":"20甜豆","continuationSignDays":2}""") }
        val home = startHomeUnsigned()
        val dialog = dialogOf<SignRewardV2DialogFragment>(home)
        val button = dialog.requireView().findViewById<TextView>(R.id.signButton)
        until { button.text.toString() == "立即签到" }

        // the screen's frames come only as the clock moves, so the success dialog's rotation does not run out in one idle
        ShadowChoreographer.setPaused(true)
        button.performClick()
        waitFor { server.requests.firstOrNull { it.path == "sign/commonSignInV2" } }
        // The sign-in dialog closes before the success dialog shows the streak and today's gift
        // from the reply.
        gone(home, SignRewardV2DialogFragment::class.java)
        assertEquals("- 已连续签到2天 -" to "20甜豆", signSuccess())

        // closed, its background stops turning
        val success = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.daysText) != null }
        success.findViewById<View>(R.id.closeButton).performClick()
        val background = success.findViewById<View>(R.id.animBgView)
        // The rotation is read after the close, and it must not move as the looper settles.
        val angle = background.rotation
        settle()
        assertEquals(angle, background.rotation, 0f)
    }

    @Test
    fun aSignInRefusedForAMissingPhoneLeadsToBindingOne() {
        // Code 19003 is the refusal that leads to the bind-phone prompt.
        server.answer("sign/commonSignInV2") { """{"code":19003,"message":"请先绑定手机","data":null}""" }
        val home = startHomeUnsigned()
        dialogOf<SignRewardV2DialogFragment>(home).requireView().findViewById<View>(R.id.signButton).performClick()
        val prompt = dialogWith(bindPhoneHint)
        clickText(prompt.window!!.decorView, "确定")
        // Confirming the prompt starts AccountBindPhoneActivity from the home.
        startedFrom(home, AccountBindPhoneActivity::class.java)

        // the sign-in dialog opened again (as the chat's menu opens it) does not prompt for that old refusal
        SignRewardV2DialogFragment.newInstance().show(home.supportFragmentManager)
        dialogOf<SignRewardV2DialogFragment>(home)
        settle()
        assertTrue(bindPhoneHint !in shownTexts())
    }

    @Test
    fun theDialogComesOnlyOnceADay() {
        // Closing the dialog the first time records the day, so the second home, which gets the
        // same unsigned answer, opens no sign-in dialog.
        val first = startHomeUnsigned()
        dialogOf<SignRewardV2DialogFragment>(first).requireView().findViewById<View>(R.id.closeView).performClick()
        gone(first, SignRewardV2DialogFragment::class.java)

        val again = startHome() as FragmentActivity
        settle()
        assertTrue(again.supportFragmentManager.fragments.none { it is SignRewardV2DialogFragment })
    }
}
