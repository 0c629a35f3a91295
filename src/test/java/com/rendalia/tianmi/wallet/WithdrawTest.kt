/*
 * Drives the withdraw screen under Robolectric against the LocalApiServer rule, which answers API
 * paths and records each request. Each test signs in with gender 2, opens WithdrawActivity and
 * reads its views through ActivityWithdrawBinding. The first test fixes the balance answer and
 * checks what is shown, how the amount field filters input and the pay-method rules. It then
 * answers withdraw/apply first with an error and then with success, and expects a toast each time
 * and a fresh balance read after success. The second test checks that an empty or zero amount only
 * toasts and sends nothing.
 */
package com.rendalia.tianmi.wallet

import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ActivityWithdrawBinding
import com.rendalia.tianmi.main.authv2.AuthBindV2Activity
import com.rendalia.tianmi.main.wallet.WithdrawActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A woman's earnings: the withdraw screen from her profile's wallet, its checks, the request and the server's answers. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun withdrawingEarningsToTheBoundAlipay() {
        // This balance answer fixes what the screen must show: goldBalance 5200 as "5,200" in
        // charm, coinNum 100 in coins, cashBalance 52 as "52元", bindZfbFlag 1 and bindBankFlag 0
        // as the two bind statuses, and recommendWithdrawType 2 as the visible Alipay recommend
        // flag.
        server.answer("charge/getChargeData") {
            server.ok("""{"balance":0,"pointsBalance":0,"goldBalance":5200,"coinNum":100,"cashBalance":52,"bindZfbFlag":1,"bindBankFlag":0,
                "recommendWithdrawType":2,"withdrawInstructions":"每周二到账"}""")
        }
        val home = server.signIn(gender = 2, profile = ""","withdrawVersion":0""")
        home.findViewById<View>(R.id.conMineGirlWallet).performClick()
        val screen = startNext<WithdrawActivity>(home)
        val binding = ActivityWithdrawBinding.bind(screen.root)
        // The balance arrives asynchronously, so the checks below wait until the cash value is
        // shown; reading earlier would find empty views.
        waitFor { binding.withdrawValue.text.toString().takeIf { it == "52元" } }
        assertEquals(listOf("5,200", "100", "每周二到账", "已绑定", "去绑定"),
            listOf(binding.charm, binding.coins, binding.desc, binding.aliPayBindStatus, binding.bankCardBindStatus).map { it.text.toString() })
        assertEquals(View.VISIBLE, binding.aliPayRecommendFlag.visibility)

        // whole yuan only, no leading zero
        binding.withdrawMoney.setText("05")
        // "05" is dropped entirely rather than trimmed to "5".
        assertEquals("", binding.withdrawMoney.text.toString())
        binding.withdrawMoney.setText("5.0元")
        // "5.0元" keeps only its digits, so "5", "0" gives "50", not 5.
        assertEquals("50", binding.withdrawMoney.text.toString())

        binding.withdrawButton.performClick()
        // An amount alone is not enough: with no pay method chosen, the press only toasts.
        assertEquals("请选择提现方式", latestToast())
        // the bank card is not bound: binding it comes first
        binding.bankCardButton.performClick()
        assertEquals(AuthBindV2Activity::class.java.name to "type_bank",
            shadowOf(screen).nextStartedActivity.let { it.component?.className to it.getStringExtra("type") })
        binding.aliPayButton.performClick()
        assertTrue(binding.aliPayButton.isSelected)

        server.answer("withdraw/apply") { """{"code":500,"message":"今日提现次数已用完","data":null}""" }
        // Every repeat press of withdrawButton waits CLICK_INTERVAL first, so each press is apart
        // in time from the previous one.
        Thread.sleep(CLICK_INTERVAL)
        binding.withdrawButton.performClick()
        val apply = waitFor { server.requests.firstOrNull { it.path == "withdraw/apply" } }
        // Every parameter except sg must match exactly: "50" from the filtered field, withdrawType
        // "2" for the selected Alipay and balanceType "0".
        assertEquals(mapOf("withdrawUsd" to "50", "withdrawType" to "2", "balanceType" to "0"), apply.params.filterKeys { it != "sg" })
        waitFor { latestToast()?.takeIf { it == "今日提现次数已用完" } }

        // The balance reads made so far are counted so that the last wait proves a new read after
        // the successful apply, not the initial load.
        val balanceReads = server.requests.count { it.path == "charge/getChargeData" }
        // A success answer whose data is null.
        server.answer("withdraw/apply") { server.ok("null") }
        Thread.sleep(CLICK_INTERVAL)
        binding.withdrawButton.performClick()
        waitFor { latestToast()?.takeIf { it == "提现申请已提交" } }
        waitFor { server.requests.count { it.path == "charge/getChargeData" }.takeIf { it > balanceReads } }
    }

    @Test
    fun anEmptyOrZeroAmountIsNotSent() {
        val home = server.signIn(gender = 2, profile = ""","withdrawVersion":0""")
        // Opens the screen directly instead of through the wallet click; startNext then picks up
        // that start.
        WithdrawActivity.start(home, 0)
        val binding = ActivityWithdrawBinding.bind(startNext<WithdrawActivity>(home).root)
        binding.withdrawButton.performClick()
        assertEquals("请输入提现金额", latestToast())
        binding.withdrawMoney.setText("0")
        Thread.sleep(CLICK_INTERVAL)
        binding.withdrawButton.performClick()
        // "0" passes the field's filter, unlike "05", and is refused on press with a different
        // toast.
        assertEquals(screenString(R.string.input_withdraw_money_hint2), latestToast())
        settle()
        // After pending work settles, neither press has reached withdraw/apply.
        assertTrue(server.requests.none { it.path == "withdraw/apply" })
    }
}
