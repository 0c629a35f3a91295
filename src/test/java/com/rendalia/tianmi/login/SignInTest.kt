/*
 * Exercises signing in by phone with a code, the gender screen on a first sign-in, a wrong code,
 * an account being cancelled, WeChat, and a missing QQ. Phone tests use answerPhoneSignIn and
 * openPhoneScreen to script and reach the phone screen. Some override the login answer by its
 * params, so that a first try fails and the next passes. After a sign-in, LoginUtil holds the
 * token from the server's answer and Util.self() carries the user. Activities.get() shows that the
 * sign-in screens left the stack.
 */
package com.rendalia.tianmi.login

import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.login.LoginRegisterPhoneV2Activity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in by phone and by other apps, and the screens that follow it.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val server = LocalApiServer()

    /** Leaves nobody signed in, as the other areas' tests expect. */
    @After
    fun end() = signedOut()

    @Test
    fun phoneSignInOpensHomeAndClosesTheSignInScreens() {
        server.answerPhoneSignIn(id = 1001, gender = 1)
        val phone = server.openPhoneScreen()
        phone.type(R.id.etPhone, "13800138000")
        phone.click(R.id.tvGetCode)
        // The countdown showing means the code request was answered before the code is confirmed.
        until { phone.findViewById<View>(R.id.countdown).visibility == View.VISIBLE }
        phone.confirmPhoneSignIn(code = "2468")

        started(IndexActivity::class.java)
        // The code was asked once for the typed number, and the login sent that number with the
        // typed code.
        assertEquals("13800138000", server.requests.single { it.path == "member/register/send" }.params["phone"])
        val login = server.requests.single { it.path == "login" }
        assertEquals("13800138000" to "2468", login.params["phone"] to login.params["code"])
        assertEquals("token-1001", LoginUtil.getUToken())
        assertEquals(1001, Util.self().id)
        // Once home opens, Activities.get() holds neither sign-in screen.
        assertFalse(Activities.get().contains(LoginTypesActivity::class.java))
        assertFalse(Activities.get().contains(LoginRegisterPhoneV2Activity::class.java))
    }

    @Test
    fun firstSignInAsksTheGenderThenOpensHome() {
        // A gender of 0 goes with the gender screen as the next screen, and the phone screen is
        // already gone when it opens.
        val input = open(server.signInByPhone(id = 1002, gender = 0, next = LoginInputGenderActivity::class.java))
        assertFalse(Activities.get().contains(LoginRegisterPhoneV2Activity::class.java))
        server.answer("member/update") { server.ok("""{"awardList":[]}""") }
        server.answerProfile(1002, 2)

        input.click(R.id.layGenderFemale)
        input.click(R.id.confirm)
        started(IndexActivity::class.java)
        // Tapping the female choice sends gender "2", and the profile answered with gender 2 is
        // what Util.self() holds afterwards.
        assertEquals("2", server.requests.single { it.path == "member/update" }.params["gender"])
        assertEquals(2, Util.self().gender)
        assertTrue(input.isFinishing)
    }

    @Test
    fun genderScreenSignOutGoesBackToSignIn() {
        val input = open(server.signInByPhone(id = 1003, gender = 0, next = LoginInputGenderActivity::class.java))
        input.click(R.id.logout)
        started(LoginTypesActivity::class.java)
        assertTrue(input.isFinishing)
        assertFalse(LoginUtil.isLogin())
        assertEquals("", LoginUtil.getUToken())
    }

    @Test
    fun phoneScreenNeedsElevenDigitsACodeAndTheAgreement() {
        server.answerPhoneSignIn()
        val phone = server.openPhoneScreen()
        phone.type(R.id.etPhone, "1380013800")
        // Ten digits keep the get-code button off.
        assertFalse(phone.findViewById<View>(R.id.tvGetCode).isEnabled)
        phone.type(R.id.etPhone, "13800138000")
        phone.type(R.id.etCode, "123")
        assertTrue(phone.findViewById<View>(R.id.tvGetCode).isEnabled)
        // A three-digit code keeps confirm off; four digits turn it on.
        assertFalse(phone.findViewById<View>(R.id.confirm).isEnabled)
        phone.type(R.id.etCode, "1234")
        assertTrue(phone.findViewById<View>(R.id.confirm).isEnabled)

        // the agreement starts unticked
        phone.click(R.id.confirm)
        // With valid input but the agreement unticked, confirm only shows the tip toast and no
        // login request goes out.
        assertEquals(Util.getString(R.string.login_agree_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests.none { it.path == "login" })
    }

    @Test
    fun wrongCodeLeavesThePhoneScreenReadyForAnotherTry() {
        server.answerPhoneSignIn(id = 1005)
        // The login answer is chosen by the code sent: 1111 gets an error answer, any other code a
        // success for id 1005.
        server.answer("login") { params ->
            if (params["code"] == "1111") """{"code":1001,"message":"验证码错误","data":null}"""
            else server.ok("""{"id":1005,"token":"token-1005","gender":1}""")
        }
        val phone = server.openPhoneScreen()
        phone.confirmPhoneSignIn(code = "1111")
        // Waits for both the failed request and confirm being enabled again; by then the loading
        // view is gone and nobody is signed in.
        until { server.requests.any { it.path == "login" } && phone.findViewById<View>(R.id.confirm).isEnabled }
        assertEquals(View.GONE, phone.findViewById<View>(R.id.loading).visibility)
        assertFalse(LoginUtil.isLogin())

        phone.type(R.id.etCode, "2222")
        Thread.sleep(700) // the button takes one tap in 700 ms
        phone.click(R.id.confirm)
        started(IndexActivity::class.java)
        assertEquals("token-1005", LoginUtil.getUToken())
    }

    @Test
    fun accountBeingCancelledIsTakenBackWhenTheUserAgrees() {
        server.answerPhoneSignIn(id = 1004)
        // A login without flag 1 gets the being-cancelled answer, and confirming its dialog
        // retries with flag 1, which succeeds.
        server.answer("login") { params ->
            if (params["flag"] == "1") server.ok("""{"id":1004,"token":"token-1004","gender":1}""")
            else """{"code":4022,"message":"账号注销中","data":null}"""
        }
        server.openPhoneScreen().confirmPhoneSignIn()
        dialogWith("账号注销中").click(R.id.confirm)
        started(IndexActivity::class.java)
        // Exactly two logins went out, flag 0 and then flag 1.
        assertEquals(listOf("0", "1"), server.requests.filter { it.path == "login" }.map { it.params["flag"] })
    }

    @Test
    fun weChatSignInHandsWeChatsCodeToTheServerAndOpensHome() {
        installWeChat()
        server.answer("member/login/wechat") { server.ok("""{"id":1006,"token":"token-1006","gender":1}""") }
        server.answerProfile(1006, 1)
        server.openSignInScreen().click(R.id.typeWechat)
        // The intent started in WeChat's package carries the auth request, and rebuilding
        // SendAuth.Req from its extras gives its scope and its state.
        val req = SendAuth.Req(startedIn("com.tencent.mm").extras)
        assertEquals("snsapi_userinfo", req.scope)

        // The answer carries the request's own state back, with an OK code and the code the server
        // must receive.
        val answer = weChatAnswer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1"; state = req.state })
        // Some activity must resolve the answer intent before it is opened.
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(answer, 0))
        open(answer)
        started(IndexActivity::class.java)
        // (the sign-in screens of earlier tests, never destroyed, hear WeChat's answer too)
        assertEquals("wx-code-1", server.requests.first { it.path == "member/login/wechat" }.params["code"])
        assertEquals("token-1006", LoginUtil.getUToken())
        assertFalse(Activities.get().contains(LoginTypesActivity::class.java))
    }

    @Test
    fun qqSignInWithoutQqSaysSoAndSignsNobodyIn() {
        val types = server.openSignInScreen()
        types.click(R.id.typeQQ)
        // Without QQ installed, the QQ button only shows the not-installed toast; the screen stays
        // open and nobody is signed in.
        assertEquals(Util.getString(R.string.qq_has_not_been_installed), ShadowToast.getTextOfLatestToast())
        assertFalse(types.isFinishing)
        assertFalse(LoginUtil.isLogin())
    }
}
