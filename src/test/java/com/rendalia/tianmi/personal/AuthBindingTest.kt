/*
 * Covers a woman's authentication page: submitting a real name, binding an Alipay account, binding
 * a bank card, and being sent to real-name verification first. openAuthPage answers the balance
 * and identity checks, signs in with extra profile fields, and opens the page from the mine page;
 * bindScreen then taps a row and returns the bind screen it starts. Each test waits for the page's
 * statuses or prefilled fields before typing, then checks what was sent to the server and the
 * toast shown. Every test ends signed out.
 */
package com.rendalia.tianmi.personal

import android.app.Activity
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.login.click
import com.rendalia.tianmi.login.open
import com.rendalia.tianmi.login.signedOut
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.text
import com.rendalia.tianmi.login.type
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.main.authv2.AuthBindV2Activity
import com.rendalia.tianmi.main.authv2.AuthStatusActivity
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

/** The authentication page of the mine page: the real name, and the Alipay account that earnings are paid to. */
@RunWith(RobolectricTestRunner::class)
class AuthBindingTest {

    /**
     * A fresh server for each test, so sent returns only this test's request.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Leaves nobody signed in after each test.
     */
    @After
    fun end() = signedOut()

    /** A woman's authentication page, which the mine page's authentication entry opens. */
    private fun openAuthPage(id: Int, profile: String, bankBound: Int = 1): Activity {
        // The balance answer sets the Alipay flag to unbound, the bank flag from bankBound, and
        // three tries for each, so the page's statuses and the bind screens' counts follow from
        // it.
        server.answer("charge/getChargeData") { server.ok("""{"balance":0,"pointsBalance":0,"goldBalance":0,"coinNum":0,"cashBalance":0,
            "withdrawInstructions":"","bindZfbFlag":0,"bindBankFlag":$bankBound,"bindBankTryNum":3,"bindZfbTryNum":3,"recommendWithdrawType":2}""") }
        // The identity check answers status 0 for every test.
        server.answer("member/checkIdentityVerify") { server.ok("""{"idCardNumStatus":0}""") }
        // The profile string is spliced into the signed-in woman's profile, for example a real
        // name and its status.
        val home = server.signIn(id, gender = 2, more = profile)
        home.click(R.id.layAuthV2)
        return open(started(AuthStatusActivity::class.java))
    }

    private fun Activity.bindScreen(row: Int): Activity {
        click(row)
        return open(started(AuthBindV2Activity::class.java))
    }

    @Test
    fun realNameSubmittedFromTheAuthenticationPage() {
        server.answer("member/identityVerify") { server.ok("null") }
        // The server allows three verifications, which the bind screen shows as its count of tries
        // left.
        server.answer("call/verifyInfo") { server.ok("""{"isOk":false,"verifyNumber":3}""") }
        val page = openAuthPage(1071, ""","realNameStatus":0""")
        // Alipay reads unbound from flag 0 and the bank reads bound from flag 1.
        until { page.text(R.id.aliStatus) == "未绑定" && page.text(R.id.bankStatus) == "已绑定" }
        assertEquals("未认证", page.text(R.id.realNameStatus))
        val bind = page.bindScreen(R.id.realName)
        // the tries left are the server's
        until { bind.text(R.id.leftCount) == "剩余认证次数：3次" }
        bind.type(R.id.editNickname, "王小美")
        // With 17 characters the ID is too short and the confirm button stays disabled.
        bind.type(R.id.editIDCard, "11010519491231002")
        assertFalse(bind.findViewById<View>(R.id.confirm).isEnabled)
        // 18 characters, a wrong check digit: refused on the phone
        bind.type(R.id.editIDCard, "110105194912310021")
        bind.click(R.id.confirm)
        toastShown("请输入正确身份信息，认证失败")
        // The refused ID sends no request.
        assertTrue(server.requests.none { it.path == "member/identityVerify" })

        bind.type(R.id.editIDCard, "11010519491231002X")
        Thread.sleep(750)
        bind.click(R.id.confirm)
        // The family id is dropped before comparing, so only the typed name and ID are checked.
        assertEquals(mapOf("name" to "王小美", "idCardNumber" to "11010519491231002X"),
            server.sent("member/identityVerify").filterKeys { it != "familyId" })
        toastShown("提交成功")
        until { bind.isFinishing }
    }

    @Test
    fun alipayBoundWithTheVerifiedName() {
        server.answer("member/bindZfb") { server.ok("null") }
        // A verified real name lets the Alipay screen open with that name filled in.
        val page = openAuthPage(1072, ""","realNameStatus":1,"realName":"王小美","idCardNumber":"11010519491231002X"""")
        // the Alipay screen and its count of tries are chosen from the last balance kept: tap once this user's own balance shows
        until { page.text(R.id.aliStatus) == "未绑定" && page.text(R.id.bankStatus) == "已绑定" }
        val bind = page.bindScreen(R.id.ali)
        until { bind.text(R.id.alipayName) == "王小美" }
        // The three submissions left come from the balance answer's Alipay tries.
        assertEquals("今日剩余提交次数：3次", bind.text(R.id.commitCount))
        bind.type(R.id.account, "xiaomei@mail")
        // The submit button stays disabled until the phone number is typed as well.
        assertFalse(bind.findViewById<View>(R.id.commitButton).isEnabled)
        bind.type(R.id.phone, "13800001111")
        assertTrue(bind.findViewById<View>(R.id.commitButton).isEnabled)

        bind.click(R.id.commitButton)
        // Empty parameters are dropped, so only the typed account and phone are compared.
        assertEquals(mapOf("account" to "xiaomei@mail", "phone" to "13800001111"), server.sent("member/bindZfb").filterValues { it.isNotEmpty() })
        toastShown("绑定成功")
        until { bind.isFinishing }
    }

    @Test
    fun bankCardTypedInIsBound() {
        // The bank lookup answers with a bank name, which the screen shows once the card number is
        // typed.
        server.answer("member/getBankInfo") { server.ok("\"招商银行\"") }
        server.answer("member/bindBankCard") { server.ok("null") }
        // With bankBound 0 the page shows the bank as unbound, so its row opens the bank card
        // screen.
        val page = openAuthPage(1074, ""","realNameStatus":1,"realName":"王小美","idCardNumber":"11010519491231002X"""", bankBound = 0)
        // the bank screen is chosen from the last balance kept: tap once this user's own balance shows
        until { page.text(R.id.bankStatus) == "未绑定" }
        val bind = page.bindScreen(R.id.bank)
        until { bind.text(R.id.bankCardName) == "王小美" }
        // each refresh of the user's profile fills the name and ID in again: type once all replies are in
        waitForReplies()
        // The prefilled name is replaced by the one typed, and that is the name sent.
        bind.type(R.id.bankCardName, "王美")
        bind.type(R.id.idCard, "110105194912310037")
        bind.type(R.id.bankCardId, "6225880212345678")
        // Submitting waits until the bank name from the lookup is shown, and the button is then
        // enabled.
        until { bind.text(R.id.cardOfBank) == "招商银行" }
        assertTrue(bind.findViewById<View>(R.id.commitButton).isEnabled)

        bind.click(R.id.commitButton)
        // All four values are compared, including the bank name the lookup returned.
        assertEquals(mapOf("account" to "6225880212345678", "realName" to "王美", "idCard" to "110105194912310037", "bankName" to "招商银行"),
            server.sent("member/bindBankCard"))
        toastShown("绑定成功")
        until { bind.isFinishing }
    }

    @Test
    fun bindingAlipayWithoutARealNameAsksForItFirst() {
        // The profile carries no real-name fields, so the Alipay screen asks for real-name
        // verification first.
        val page = openAuthPage(1073, "")
        val bind = page.bindScreen(R.id.ali)
        tapInDialog("实名认证")
        until { bind.isFinishing }
        // The dialog's choice closes this screen and starts a new bind screen of the real-name
        // type.
        assertEquals(AuthBindV2Activity.TYPE_REAL_NAME, started(AuthBindV2Activity::class.java).getStringExtra(AuthBindV2Activity.EXTRA_TYPE))
    }
}
