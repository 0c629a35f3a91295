/*
 * Follows a guard purchase that the server refuses with 4005 into QuickRechargeActivity. The guard
 * sheet is shown for member 2002 and must send guard id 30, the default-selected one. The quick
 * panel loads its products with source 0 and preselects the server's default. It refuses to pay
 * before the agreement is ticked, sends the selected productId to Alipay order creation and toasts
 * a failure when that is refused. Its extra last tile starts RechargeActivity for a result.
 */
package com.rendalia.tianmi.wallet

import android.view.View
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ActivityQuickRechargeBinding
import com.rendalia.tianmi.databinding.ShOpenDialogFragmentBinding
import com.rendalia.tianmi.main.shouhu.SHOpenDialogFragment
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Paying with coins the user does not have: the server answers 4005 and the app opens the quick recharge
 * panel, whose products and pay buttons hand the order on like the recharge centre.
 */
@RunWith(RobolectricTestRunner::class)
class QuickRechargeTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun buyingAGuardWithoutTheCoinsOpensQuickRecharge() {
        val home = server.signIn()
        server.answer("guard/configInfos") {
            server.ok("""{"nickName":"她","guardStatus":0,"guardConfigInfos":[
                {"id":7,"guardName":"7天","guardPrice":"520","defaultSelected":0,"privilegeList":[{"privilegeName":"专属标识"}]},
                {"id":30,"guardName":"30天","guardPrice":"1314","defaultSelected":1,"privilegeList":[{"privilegeName":"专属标识"},{"privilegeName":"进场特效"}]}]}""")
        }
        server.answer("guard/buyGuard") { """{"code":4005,"message":"余额不足","data":null}""" }
        // as the chat's menu opens it for the member talked to
        SHOpenDialogFragment.newInstance(2002).show(home.supportFragmentManager)
        // The sheet is looked up by its tag inside the wait because show() commits the fragment
        // asynchronously.
        val sheet = waitFor { home.supportFragmentManager.findFragmentByTag("SHOpenDialogFragment")?.view }
        val binding = ShOpenDialogFragmentBinding.bind(sheet)
        waitFor { binding.status.text.toString().takeIf { it == "暂未开通" } }
        assertEquals(2, binding.qy.adapter!!.itemCount)
        binding.confirm.performClick()
        val buy = waitFor { server.requests.firstOrNull { it.path == "guard/buyGuard" } }
        // Only memberId and guardId are compared; 30 is the config whose defaultSelected is 1.
        assertEquals(mapOf("memberId" to "2002", "guardId" to "30"), buy.params.filterKeys { it == "memberId" || it == "guardId" })

        server.answer("charge/getQuickProductList") {
            server.ok("""{"firstRechargeFlag":0,"weixinPayType":2,"text1":"","text2":"余额不足","text3":"","text4":"","chargeRuleList":[
                {"chargeId":1,"productId":"p6","money":6,"buyAmount":60,"defaultSelected":0,"isHot":0,"textColor":"#ffffff","textBackgroundColor":"#ff5475","topDescription":""},
                {"chargeId":3,"productId":"p30","money":30,"buyAmount":300,"defaultSelected":1,"isHot":1,"textColor":"#ffffff","textBackgroundColor":"#ff5475","topDescription":"热门"}]}""")
        }
        // No from activity is passed, so the panel is searched for among the starts recorded on
        // the application.
        val panel = startNext<QuickRechargeActivity>()
        val quick = ActivityQuickRechargeBinding.bind(panel.root)
        assertEquals("0", waitFor { server.requests.firstOrNull { it.path == "charge/getQuickProductList" } }.params["source"])
        // Two products arrive but the adapter counts three items. The extra one is the tile
        // leading to the full recharge centre, clicked at the end.
        waitFor { quick.productListView.adapter!!.itemCount.takeIf { it == 3 } }
        val tiles = layOut(quick.productListView)
        assertEquals(listOf("6元", "30元"), (0..1).map { tiles.getChildAt(it).findViewById<TextView>(R.id.priceView).text.toString() })
        assertTrue("the server's default is selected", tiles.getChildAt(1).isSelected)

        quick.aliPayButton.performClick()
        // The checkbox starts unticked, so this click is answered with the agreement toast at
        // once, without any wait.
        assertEquals("请先阅读并同意充值协议", latestToast())
        quick.rechargeAgreementCheckbox.isChecked = true
        server.answer("alipay/createOrder") { """{"code":1001,"message":"下单失败","data":null}""" }
        quick.aliPayButton.performClick()
        assertEquals("p30", waitFor { server.requests.firstOrNull { it.path == "alipay/createOrder" } }.params["productId"])
        // A refused order shows the generic failure toast, not the server's own message.
        waitFor { latestToast()?.takeIf { it == "充值失败" } }

        // the last tile leads on to the full recharge centre
        tiles.getChildAt(2).performClick()
        assertEquals(RechargeActivity::class.java.name, waitFor { org.robolectric.Shadows.shadowOf(panel).nextStartedActivityForResult }.intent.component?.className)
    }
}
