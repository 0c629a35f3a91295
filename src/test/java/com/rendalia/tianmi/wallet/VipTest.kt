/*
 * Tests the SVIP page reached from the profile, buying a package with WeChat pay or Alipay, the
 * daily reward, and the plain VIP page. openSVip serves two SVIP packages and an empty purchase
 * record list, signs in, taps the SVIP entry and binds the started screen's views. Tests then
 * register a reply for the next request before tapping the control that sends it.
 */
package com.rendalia.tianmi.wallet

import android.view.View
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ActivitySvipDetailsBinding
import com.rendalia.tianmi.databinding.VipLayoutBinding
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.main.vips.vip.VipActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** SVIP from the profile: its packages, buying one through WeChat pay or Alipay, the member's daily reward; the VIP page. */
@RunWith(RobolectricTestRunner::class)
class VipTest {

    /**
     * A fresh local API server for each test.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Two packages: pgId 1 (30.0, one privilege, pgDefaultFlag 2) and pgId 3 (78.0, three
     * privileges, pgDefaultFlag 1); the tests expect the pgId 3 list to show first as the
     * default's.
     */
    private fun packages(expireTime: Long) = server.ok("""{"svipExpireTime":$expireTime,"weixinPayType":2,"svipReceiveStatus":2,"vipInfoList":[
        {"pgId":1,"pgName":"1个月","pgNowPrice":30.0,"pgOldPrice":45.0,"pgDefaultFlag":2,"pgPrivilegeList":[{"pvgName":"免费视频"}]},
        {"pgId":3,"pgName":"3个月","pgNowPrice":78.0,"pgOldPrice":135.0,"pgDefaultFlag":1,"pgPrivilegeList":[{"pvgName":"免费视频"},{"pvgName":"隐身"},{"pvgName":"专属标识"}]}]}""")

    /**
     * Returns only after the package list holds exactly two items, so the caller can lay out and
     * tap them.
     */
    private fun openSVip(expireTime: Long): ActivitySvipDetailsBinding {
        server.answer("vipApi/getSVipNameList") { packages(expireTime) }
        // no purchase records: their marquee repeats without end, which the test looper would never leave
        server.answer("vipApi/buyVipRecord") { server.ok("[]") }
        val home = server.signIn()
        home.findViewById<View>(R.id.svipLayout).performClick()
        // Binds the views of the activity the home tap started, not of a new one.
        val binding = ActivitySvipDetailsBinding.bind(startNext<SVipDetailsActivity>(home).root)
        waitFor { binding.SVipPackageRecyclerView.adapter!!.itemCount.takeIf { it == 2 } }
        return binding
    }

    @Test
    fun buyingAPackageHandsTheOrderToWeChatPayOrAlipay() {
        // An expire time of 0 shows the not-opened text.
        val binding = openSVip(expireTime = 0)
        assertEquals("SVIP会员未开通", binding.vipUserDescribe.text.toString())
        assertEquals("the default package's privileges", 3, binding.SVipPrivilegeRecyclerView.adapter!!.itemCount)
        val first = layOut(binding.SVipPackageRecyclerView).getChildAt(0)
        assertEquals("1个月", first.findViewById<TextView>(R.id.svipPgTitle).text.toString())
        first.performClick()
        // Choosing the one-month package swaps in its single privilege.
        assertEquals(1, binding.SVipPrivilegeRecyclerView.adapter!!.itemCount)

        server.answer("vipApi/buyVip") { server.ok("""{"openAppId":"wx-app","partnerid":"p","prepayid":"prepay-2","noncestr":"n","timestamp":"1","sign":"s"}""") }
        binding.payWeixin.performClick()
        // WeChat pay orders package 1 with buyMethod "3"; without WeChat installed the order ends
        // in a toast.
        assertEquals(mapOf("vipId" to "1", "buyMethod" to "3"),
            waitFor { server.requests.firstOrNull { it.path == "vipApi/buyVip" } }.params.filterKeys { it == "vipId" || it == "buyMethod" })
        waitFor { latestToast()?.takeIf { it == "您还没有安装微信" } }

        // Sent raw rather than through ok: a failure body with code 1001.
        server.answer("vipApi/buyVip") { """{"code":1001,"message":"下单失败","data":null}""" }
        binding.payZhifuBao.performClick()
        // Alipay is the second buyVip request, with buyMethod "2", and its failure shows 购买失败.
        assertEquals("2", waitFor { server.requests.filter { it.path == "vipApi/buyVip" }.getOrNull(1) }.params["buyMethod"])
        waitFor { latestToast()?.takeIf { it == "购买失败" } }
    }

    @Test
    fun aMemberCollectsTheDailyRewardOnce() {
        // Expires a day from now, 86,400,000 ms, so the member's reward button is shown.
        val binding = openSVip(expireTime = System.currentTimeMillis() + 86_400_000L)
        assertEquals(View.VISIBLE, binding.receiveButton.visibility)
        assertEquals("立即领取", binding.receiveButton.text.toString())
        server.answer("vipApi/sVipTodayReward") { server.ok("""[{"rewardText":"免费视频卡x1","rewardTimeDesc":"今日"}]""") }
        binding.receiveButton.performClick()
        // After collecting, the button reads 已领取 and is disabled, and a dialog with the reward
        // list is showing.
        waitFor { binding.receiveButton.text.toString().takeIf { it == "已领取" } }
        assertFalse(binding.receiveButton.isEnabled)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.rewardRecyView) != null } }
    }

    @Test
    fun theVipPageOpensWhenNoPackageIsTheDefault() {
        // The only package has defaultFlag 0, so none is the default.
        server.answer("vipApi/getVipNameList") { server.ok("""{"vipExpireTime":0,"vipInfoList":[
            {"id":1,"vipName":"1个月","vipPrice":"30","defaultFlag":0,"privilegeList":[{"privilegeName":"免费视频"}]}]}""") }
        server.answer("vipApi/buyVipRecord") { server.ok("[]") }
        val home = server.signIn()
        VipActivity.start(home)
        val binding = VipLayoutBinding.bind(startNext<VipActivity>(home).root)
        waitFor { binding.vipUserDescribe.text.toString().takeIf { it == "VIP会员未开通" } }
        settle()
        assertEquals(1, binding.vipOpenList.adapter!!.itemCount)
        // With no default package, no privileges are listed, yet the page still shows its one
        // package.
        assertEquals(0, binding.vipPrivilegeList.adapter!!.itemCount)
    }
}
