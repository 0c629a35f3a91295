/*
 * Checks the noble screen against six levels whose nobleMoney thresholds run 100, 200 and so on up
 * to 600. The month's total is 199.9 at level 1. The screen must show the total as 199 yuan, one
 * tab per level, and page texts for the level reached and the next one. A successful result from
 * RechargeActivity must then fetch noble/nobleInfo again.
 */
package com.rendalia.tianmi.wallet

import android.app.Activity
import com.rendalia.tianmi.databinding.ActivityNobleLayoutBinding
import com.rendalia.tianmi.main.noble.NobleActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Noble ranks: earned by the month's recharges, shown level by level; recharging from there reloads them. */
@RunWith(RobolectricTestRunner::class)
class NobleTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun theMonthsRechargesShowTheLevelReachedAndRechargingReloadsThem() {
        val names = listOf("骑士", "子爵", "伯爵", "侯爵", "公爵", "国王")
        val levels = names.mapIndexed { i, name -> """{"nobleLevel":${i + 1},"nobleName":"$name","nobleMoney":${(i + 1) * 100},"nobleIcon":""}""" }
        server.answer("noble/nobleInfo") { server.ok("""{"nobleLevel":1,"nobleMoney":199.9,"nobleLevelList":[${levels.joinToString(",")}]}""") }
        val home = server.signIn()
        NobleActivity.start(home)
        val screen = startNext<NobleActivity>(home)
        val binding = ActivityNobleLayoutBinding.bind(screen.root)
        // The reply's 199.9 must appear as 199, so the amount is cut rather than rounded.
        waitFor { binding.rechargeCount.text.toString().takeIf { it == "本月已累计充值199元" } }
        assertEquals(6, binding.tabLayout.tabCount)
        // the first page is the level reached, the next one still to reach
        val pages = waitFor { texts(binding.viewpager).takeIf { it.size >= 4 } }
        assertTrue(pages.toString(), pages.containsAll(listOf("已升至骑士", "当月累计充值100元可升级至骑士", "暂未升级至子爵", "当月累计充值200元可升级至子爵")))

        val reads = server.requests.count { it.path == "noble/nobleInfo" }
        binding.rechargeButton.performClick()
        // Robolectric only records the started activity. receiveResult then feeds RESULT_OK back
        // to NobleActivity as if the recharge had finished.
        val recharge = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RechargeActivity::class.java.name, recharge.intent.component?.className)
        shadowOf(screen).receiveResult(recharge.intent, Activity.RESULT_OK, null)
        waitFor { server.requests.count { it.path == "noble/nobleInfo" }.takeIf { it > reads } }
    }
}
