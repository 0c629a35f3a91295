/*
 * Walks the settings area through real screens against a local API server: opening the account
 * screen from the mine page, binding a phone, failing a code request, cancelling the account, and
 * clearing the cache. openAccount signs a member in and steps through home, settings and account
 * security, and each test uses its own member number. Tests set the server's answers first, then
 * act on screens and check both the UI and the recorded requests. Every test ends signed out.
 */
package com.rendalia.tianmi.login

import android.os.Looper
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountSecurityActivity
import com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The settings screen, which the mine page's settings row opens, and the account screen under it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val server = LocalApiServer()

    /** Leaves nobody signed in, as the other areas' tests expect. */
    @After
    fun end() = signedOut()

    /**
     * Each step waits for the next screen that was started, so the returned account screen sits on
     * top of settings and home.
     */
    private fun openAccount(id: Int): android.app.Activity {
        val home = open(server.signInByPhone(id = id))
        home.click(R.id.conMineBoySetting)
        open(started(SettingsFunctionActivity::class.java)).click(R.id.conSettingAccount)
        return open(started(AccountSecurityActivity::class.java))
    }

    @Test
    fun phoneBoundOnTheAccountScreen() {
        server.answer("member/thirdBindPhone") { server.ok("null") }
        val account = openAccount(1041)
        assertEquals("未绑定", account.text(R.id.txtSettingAccountPhone))
        account.click(R.id.conSettingAccountBind)
        val bind = open(started(AccountBindPhoneActivity::class.java))
        bind.type(R.id.etPhone, "13900001111")
        bind.click(R.id.tvGetCode)
        // The countdown shows only after the code request has been handled, so the code is typed
        // after that.
        until { bind.findViewById<View>(R.id.countdown).visibility == View.VISIBLE }
        bind.type(R.id.etCode, "5678")
        bind.click(R.id.confirm)

        // The bind screen closing marks the end of a successful bind.
        until { bind.isFinishing }
        val sent = server.requests.single { it.path == "member/thirdBindPhone" }.params
        assertEquals("13900001111" to "5678", sent["phone"] to sent["code"])
        // The account screen shows the bound number with the middle masked: 13900001111 becomes
        // 139****1111.
        assertEquals("139****1111", account.text(R.id.txtSettingAccountPhone))
    }

    @Test
    fun aFailedCodeRequestLeavesTheBindScreenFree() {
        val account = openAccount(1044)
        // A non-zero code with a message is the server's failure answer to the code request.
        server.answer("member/register/send") { """{"code":1,"message":"发送失败","data":null}""" }
        account.click(R.id.conSettingAccountBind)
        val bind = open(started(AccountBindPhoneActivity::class.java))
        bind.type(R.id.etPhone, "13900001111")
        bind.click(R.id.tvGetCode)
        waitForReplies()
        // No loading dialog may be left open after the failure, or the screen would stay blocked.
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
        // The get-code button stays visible so the user can ask again.
        assertEquals(View.VISIBLE, bind.findViewById<View>(R.id.tvGetCode).visibility)
    }

    @Test
    fun accountCancelledAfterTwoConfirmationsSignsOut() {
        server.answer("member/cancelAccount") { server.ok("null") }
        server.answer("member/logout") { server.ok("null") }
        val account = openAccount(1042)
        account.click(R.id.conSettingAccountLogOut)
        dialogWith("注销账号").click(R.id.confirm)
        // The first confirmation alone sends no cancellation request.
        assertTrue(server.requests.none { it.path == "member/cancelAccount" })
        dialogWith("确认注销").click(R.id.confirm)

        started(LoginTypesActivity::class.java)
        // After the second confirmation exactly one cancellation is sent, and the login screen is
        // started.
        assertEquals(1, server.requests.count { it.path == "member/cancelAccount" })
        assertFalse(LoginUtil.isLogin())
    }

    @Test
    fun cacheClearedFromTheSettings() {
        val home = open(server.signInByPhone(id = 1043))
        home.click(R.id.conMineBoySetting)
        val settings = open(started(SettingsFunctionActivity::class.java))
        // A file is written under the cache folder so the clear has something to remove.
        val cached = java.io.File(settings.cacheDir, "images/a.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
        settings.click(R.id.conSettingClear)
        // The progress bar shows at once after the tap, before the main looper runs.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.progressBar).visibility)
        // Running the main looper one second ahead lets the delayed steps of the clear finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, settings.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.imageViewClearFinish).visibility)
        assertFalse(cached.exists())
    }
}
