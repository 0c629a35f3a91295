/*
 * Starts LauncherActivity as the home screen does, after a phone sign-in or none, and checks where
 * it goes. A signed-in start opens the home of the member's app type. A failed profile load, or a
 * failed start-up check, offers a retry dialog whose button leads on. It relies on LoginTesting's
 * helpers; each test ends signed out.
 */
package com.rendalia.tianmi.login

import android.app.AlertDialog
import android.content.DialogInterface
import com.rendalia.tianmi.basic.OSSConfigLoader
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.triple.home.IndexV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @get:Rule
    val server = LocalApiServer()

    /** Leaves nobody signed in, as the other areas' tests expect. */
    @After
    fun end() = signedOut()

    @Test
    fun signedInStartOpensTheHomeOfTheAppType() {
        // With appType 1, the sign-in and later launches lead to IndexV2Activity.
        server.signInByPhone(id = 1012, gender = 2, appType = 1, next = IndexV2Activity::class.java)
        launch()
        started(IndexV2Activity::class.java)

        // The second sign-in first signs the previous member out, because openSignInScreen calls
        // signedOut; appType defaults to 0, which leads to IndexActivity.
        server.signInByPhone(id = 1011, gender = 1)
        launch()
        started(IndexActivity::class.java)
    }

    @Test
    fun signedInStartRetriesAFailedProfileAndAsksAMissingGender() {
        server.signInByPhone(id = 1013, gender = 1)
        // A code-1 body makes the launcher's profile load fail.
        server.answer("member/memberDetail") { """{"code":1,"message":"busy","data":null}""" }
        val launcher = launch()
        val dialog = dialogWith("网络连接失败.") as AlertDialog
        // The launcher stays open behind the dialog, so the retry can run in it.
        assertFalse(launcher.isFinishing)

        // The retry now gets a profile with gender 0, so the launcher asks for the gender.
        server.answerProfile(1013, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        started(LoginInputGenderActivity::class.java)
    }

    @Test
    fun failedStartUpCheckOffersRetry() {
        signedOut()
        server.answerStart()
        server.answer("version/startInitSys") { """{"code":1,"message":"busy","data":null}""" }
        // The check runs once a process, when the config has come; a later test runs it as a new start would.
        val checkedBefore = OSSConfigLoader.httpDNSConfig.value != null
        // Resetting this status lets the launcher's check run again in this test.
        AppUpdateUtil.loadConfigStatus.value = false
        val launcher = launch()
        // If the config came in an earlier test, this launch does not repeat the check, so it is
        // run directly.
        if (checkedBefore) AppUpdateUtil.launcherCheck()

        val dialog = dialogWith("网络连接失败") as AlertDialog
        assertFalse(launcher.isFinishing)
        // The start answers are set again before the retry, so the retry succeeds and reaches the
        // sign-in screen.
        server.answerStart()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        started(LoginTypesActivity::class.java)
    }
}
