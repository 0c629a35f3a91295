/*
 * Exercises RechargeActivity opened as from the gift panel, with two products, a balance of 1234
 * and product 2 chosen by the server. One test creates a WeChat order and expects the no-WeChat
 * toast. Another feeds WeChat pay results straight into WXPayEntryActivity and expects success
 * only once charge/getLastOrderInfo reports a credited balance. A third has the Alipay order
 * refused, and a fourth opens the banner's lottery with and without winners. openRecharge and row
 * provide the screen and its list rows to every test.
 */
package com.rendalia.tianmi.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.huanxi.wxapi.WXPayEntryActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ActivityRechargeV2Binding
import com.rendalia.tianmi.databinding.ActivityRechargeZpBinding
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZpActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

/** The recharge centre: products, the pay sheet, the hand-off to WeChat pay and Alipay, the wait for the result. */
@RunWith(RobolectricTestRunner::class)
class RechargeTest {

    @get:Rule
    val server = LocalApiServer()

    /**
     * Signs in, registers the balance and product replies and starts the recharge screen with
     * source gift_dialog. It waits until both products are bound and the balance shows as 1,234,
     * then returns the screen and binding for later steps.
     */
    private fun openRecharge(): Pair<RechargeActivity, ActivityRechargeV2Binding> {
        val from = server.signIn()
        server.answer("charge/getChargeData") { server.ok("""{"balance":1234,"pointsBalance":0,"goldBalance":0,"coinNum":0,"cashBalance":0}""") }
        server.answer("product/list") {
            server.ok("""{"balance":1234,"weixinPayType":2,"firstRechargeFlag":0,"selectedChargeId":2,"rechargeTips":"",
                "chargeList":[
                 {"chargeId":1,"productId":"p6","money":6.0,"buyAmount":60,"giftAmount":0,"moneyUnit":"CNY"},
                 {"chargeId":2,"productId":"p60","money":60.0,"buyAmount":600,"giftAmount":60,"moneyUnit":"CNY"}]}""")
        }
        // the gift panel's "recharge" link
        RechargeActivity.to(from, "gift_dialog")
        val screen = startNext<RechargeActivity>(from)
        val binding = ActivityRechargeV2Binding.bind(screen.root)
        waitFor { binding.rechargeRecyclerView.adapter!!.itemCount.takeIf { it == 2 } }
        waitFor { binding.sweetBeans.text.toString().takeIf { it == "1,234" } }
        return screen to binding
    }

    /**
     * Scrolls to the position before laying the list out, so that a holder for that adapter
     * position exists. The non-null assertion fails the test if it still does not.
     */
    private fun row(binding: ActivityRechargeV2Binding, index: Int): View {
        binding.rechargeRecyclerView.scrollToPosition(index)
        return layOut(binding.rechargeRecyclerView).findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun choosingAProductAndPayingWithWeChatCreatesTheOrderAndHandsItToWeChat() {
        val (_, binding) = openRecharge()
        // From each row, picks the first text that starts with a digit and does not end in yuan.
        // That gives 60 for product 1, which has no gift, and 600+60 for product 2, which has a
        // gift of 60.
        assertEquals(listOf("60", "600+60"), listOf(0, 1).map { texts(row(binding, it)).first { t -> t.first().isDigit() && !t.endsWith("元") } })
        row(binding, 1).findViewById<View>(R.id.contentLayout).performClick()
        assertEquals(View.VISIBLE, binding.rechargePayView.visibility)
        assertEquals("60元", binding.rechargePayView.binding.payPrice.text.toString())
        assertEquals("600+60甜豆", binding.rechargePayView.binding.douCount.text.toString())

        binding.rechargePayView.binding.wechatPayButton.performClick()
        assertEquals("请先阅读并同意充值协议", latestToast())
        assertTrue(server.requests.none { it.path == "charge/getOrderNo" })

        server.answer("charge/getOrderNo") { server.ok("""{"openAppId":"wx-app","partnerid":"p","prepayid":"prepay-1","noncestr":"n","timestamp":"1","sign":"s"}""") }
        binding.rechargePayView.binding.rechargeAgreementCheckbox.isChecked = true
        // The second click on the same button must come after the click guard's interval.
        Thread.sleep(CLICK_INTERVAL)
        binding.rechargePayView.binding.wechatPayButton.performClick()
        val order = waitFor { server.requests.firstOrNull { it.path == "charge/getOrderNo" } }
        // changeId 2, money 60.0, buyAmount 600 and moneyUnit CNY all come from the chosen product
        // in the product/list reply.
        assertEquals(mapOf("changeId" to "2", "money" to "60.0", "buyAmount" to "600", "payType" to "11", "moneyUnit" to "CNY"),
            order.params.filterKeys { it in setOf("changeId", "money", "buyAmount", "payType", "moneyUnit") })
        assertEquals(TOKEN, order.headers["X-auth-token"])
        // no WeChat on this device: the user is told, and nothing waits for a payment
        waitFor { latestToast()?.takeIf { it == "您还没有安装微信" } }
        // No poll of charge/getLastOrderInfo may follow when WeChat cannot be opened.
        assertTrue(server.requests.none { it.path == "charge/getLastOrderInfo" })
    }

    /** What WeChat sends back to the app's WXPayEntryActivity when a payment ends with [errCode]. */
    private fun weChatPayResult(errCode: Int): Intent {
        val content = "weixin://sendresp?appid=wx-app"
        // toBundle writes the PayResp fields into the extras. prepay-1 matches the prepayid of the
        // order reply above.
        val extras = Bundle().also { PayResp().apply { this.errCode = errCode; prepayId = "prepay-1" }.toBundle(it) }
        // The intent addresses WXPayEntryActivity directly and carries the message extras naming
        // the WeChat package as sender.
        return Intent().setClass(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))
    }

    @Test
    fun aWeChatPayResultIsOnlyBelievedWhenTheServerHasCreditedTheOrder() {
        val (screen, _) = openRecharge()
        // A function rather than a list, so each call sees the requests recorded up to that
        // moment.
        val lastOrder = { server.requests.filter { it.path == "charge/getLastOrderInfo" } }

        // cancelled in WeChat: told so, and the balance is not asked for
        val cancelled = Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatPayResult(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get()
        waitFor { latestToast()?.takeIf { it == "取消支付~" } }
        assertTrue(cancelled.isFinishing)
        assertTrue(lastOrder().isEmpty())

        // WeChat says paid, the billing server has nothing credited: no success, the screen stays
        var credited = 0
        server.answer("charge/getLastOrderInfo") { server.ok("""{"balance":$credited,"feedbackFlag":0}""") }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatPayResult(BaseResp.ErrCode.ERR_OK)).setup()
        // source 0 and buyType 1 are what the entry screen sends when it asks whether the order
        // was credited.
        assertEquals("0", waitFor { lastOrder().firstOrNull() }.params["source"])
        assertEquals("1", lastOrder().first().params["buyType"])
        // settle lets a second pass and the pending replies arrive. The missing success toast and
        // the open screen are therefore checked after the check-order reply was handled.
        settle()
        assertFalse(latestToast() == "充值成功")
        assertFalse(screen.isFinishing)

        // the server has credited it: the user is told and the balance is read again
        credited = 1834
        // Counting balance reads now lets the last wait require a fresh read after the credited
        // reply.
        val balanceReads = server.requests.count { it.path == "charge/getChargeData" }
        server.answer("charge/getChargeData") { server.ok("""{"balance":1834,"pointsBalance":0,"goldBalance":0,"coinNum":0,"cashBalance":0}""") }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatPayResult(BaseResp.ErrCode.ERR_OK)).setup()
        waitFor { latestToast()?.takeIf { it == "充值成功" } }
        waitFor { server.requests.count { it.path == "charge/getChargeData" }.takeIf { it > balanceReads } }
    }

    @Test
    fun anAlipayOrderTheServerRefusesEndsInAFailureHint() {
        val (_, binding) = openRecharge()
        server.answer("alipay/createOrder") { """{"code":1001,"message":"下单失败","data":null}""" }
        row(binding, 0).findViewById<View>(R.id.contentLayout).performClick()
        binding.rechargePayView.binding.rechargeAgreementCheckbox.isChecked = true
        binding.rechargePayView.binding.aliPayButton.performClick()
        assertEquals("p6", waitFor { server.requests.firstOrNull { it.path == "alipay/createOrder" } }.params["productId"])
        waitFor { latestToast()?.takeIf { it == "充值失败" } }
        // A refused Alipay order must not start polling for the last order.
        assertTrue(server.requests.none { it.path == "charge/getLastOrderInfo" })
    }

    @Test
    fun theRechargeLotteryOfTheBannerOpensWithNoWinnersYetAndWithSome() {
        var winners = "[]"
        // winners is read each time the reply is built, so the second opening of the lottery gets
        // the new list.
        server.answer("game/rechargeLottery/winningRecord") { server.ok(winners) }
        server.answer("version/bannerList") { server.ok("""[{"name":"充值抽奖","url":""}]""") }
        val (screen, binding) = openRecharge()
        fun openLottery(): ActivityRechargeZpBinding {
            waitFor { layOut(binding.bannerViewPager).getChildAt(0) }.performClick()
            // waitForReplies lets the lottery screen's requests be answered before its views are
            // checked.
            return ActivityRechargeZpBinding.bind(startNext<RechargeZpActivity>(screen).root).also { waitForReplies() }
        }
        // nobody has won yet: the winners' strip stays empty
        val empty = openLottery()
        assertEquals(0, empty.recordLayout.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertTrue(server.requests.any { it.path == "game/rechargeLottery/winningRecord" })

        winners = """[{"recordId":1,"content":"小美抽中了100甜豆","showGender":2}]"""
        val shown = openLottery()
        waitFor { texts(shown.recordLayout).takeIf { "小美抽中了100甜豆" in it } }
    }
}
