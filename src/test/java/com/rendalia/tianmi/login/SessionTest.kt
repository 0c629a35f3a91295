/*
 * Covers three ways a session ends: signing out from the settings, the server ending it in a
 * profile answer, and a banned account. Each test checks LoginUtil's state afterwards and which
 * screen is open. The cleanup signs out whatever is left.
 */
package com.rendalia.tianmi.login

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing out: from the settings, and when the server ends the session. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @get:Rule
    val server = LocalApiServer()

    /** Leaves nobody signed in, as the other areas' tests expect. */
    @After
    fun end() = signedOut()

    @Test
    fun signOutFromTheSettings() {
        val home = open(server.signInByPhone(id = 1021))
        server.answer("member/logout") { server.ok("null") }
        // the home's own requests, its profile (member/memberDetail) among them, answered before signing out:
        // a profile landing after the sign-out would set the user again
        waitForReplies()
        home.click(R.id.conMineBoySetting)
        val settings = open(started(SettingsFunctionActivity::class.java))
        settings.click(R.id.txtSettingExit)
        dialogWith("确定要退出登录吗？").click(R.id.confirm)

        started(LoginTypesActivity::class.java)
        // the sign-in screen may open before the logout request reaches the server
        assertEquals("token-1021", waitFor { server.requests.firstOrNull { it.path == "member/logout" } }.headers["X-auth-token"])
        // The logout still carried the signed-in token, yet afterwards the token is empty and
        // nobody is signed in, so the token is cleared only after the request took it.
        assertFalse(LoginUtil.isLogin())
        assertEquals("", LoginUtil.getUToken())
        // Both the home and the settings screens are finishing, so going back does not return to
        // the ended session.
        assertTrue(home.isFinishing && settings.isFinishing)
    }

    @Test
    fun sessionEndedByTheServerIsConfirmedThenSignedOut() {
        val home = open(server.signInByPhone(id = 1022))
        // The profile request now gets an error code and message instead of a profile, and the
        // dialog is found by that message.
        server.answer("member/memberDetail") { """{"code":4019,"message":"账号已在其他设备登录","data":null}""" }
        home.click(R.id.conMineBoyHead)
        open(started(UserInfoNewActivity::class.java))

        val tip = dialogWith("账号已在其他设备登录")
        // The user stays signed in while the dialog shows; only the confirm tap signs out.
        assertTrue(LoginUtil.isLogin())
        tip.click(R.id.confirm)
        started(LoginTypesActivity::class.java)
        assertFalse(LoginUtil.isLogin())
    }

    @Test
    fun bannedAccountIsSignedOutAndToldWhy() {
        val home = open(server.signInByPhone(id = 1023))
        server.answer("member/memberDetail") { """{"code":4004,"message":"账号已被封禁","data":null}""" }
        home.click(R.id.conMineBoyHead)
        open(started(UserInfoNewActivity::class.java))

        // A ban needs no tap: the sign-in screen opens at once, signed out, shows the message, and
        // stays open.
        val signIn = open(started(LoginTypesActivity::class.java))
        assertFalse(LoginUtil.isLogin())
        dialogWith("账号已被封禁")
        assertFalse(signIn.isFinishing)
    }
}
