/*
 * Tests the home screen: which home a user lands on, its tab bar and pager, the recommended girls
 * and the profile they open, and leaving by pressing back twice. It also covers two pushed events,
 * a red-packet rain and a time-limited gift pack, which depend on timing and shared state. Those
 * tests pause frames, move the clock by hand, and hold server replies with latches. They undo the
 * shared state in finally blocks so later tests start clean.
 */
package com.rendalia.tianmi.home

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.OSSConfigLoader
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.call.command
import com.rendalia.tianmi.call.deliver
import com.rendalia.tianmi.main.hd.double11.RedPacketOpenDialogFragment
import com.rendalia.tianmi.main.hd.double11.RedPacketRainMessageHelper
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackController
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackDialog
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import com.rendalia.tianmi.testing.waitOnMainLooper
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.triple.home.IndexV2Activity
import com.rendalia.tianmi.widgets.PacketRainView
import io.rong.imlib.model.Conversation.ConversationType.PRIVATE
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The home screen: the start into it, its tabs, the recommend list and what it opens, the exit (the search: SearchActivityTest). */
@RunWith(RobolectricTestRunner::class)
class IndexActivityTest {

    @get:Rule
    val server = LocalApiServer()

    private fun answerGirls() = server.answer("square/api/page") {
        // one page: the next one is empty
        if (it["pageNo"] != "1") server.ok("[]") else server.ok("""[{"memberId":2001,"nickName":"小美","age":21,"onlineStatus":1},{"memberId":2002,"nickName":"小甜","age":23}]""")
    }

    @Test
    fun signedInBoyLandsOnHomeWithRecommendedGirls() {
        server.signIn(gender = 1)
        answerGirls()
        val home = startHome()
        assertEquals(IndexActivity::class.java, home.javaClass)
        rowOf(home.window.decorView, "小甜")
        val page = server.requests.first { it.path == "square/api/page" }
        assertEquals("1", page.params["pageNo"])
        // The default sign-in is user 1001, so the list request carries the token "token-1001".
        assertEquals("token-1001", page.headers["X-auth-token"])
    }

    @Test
    fun voiceTypeUserLandsOnVoiceRoomHome() {
        // A voice-type user lands on IndexV2Activity instead, which loads voice-room/list from
        // page 1.
        server.signIn(gender = 1, voice = true)
        server.answer("voice-room/list") {
            server.ok("""[{"voiceRoomNo":501,"voiceRoomName":"深夜电台","ownerProfilePicture":"","ownerNickName":"阿星","micStatus":0}]""")
        }
        val home = startHome()
        assertEquals(IndexV2Activity::class.java, home.javaClass)
        waitFor { findText(home.window.decorView, "深夜电台") }
        assertEquals("1", server.requests.first { it.path == "voice-room/list" }.params["pageNo"])
    }

    @Test
    fun tabsMoveThePagerAndAGirlOpensHerProfile() {
        server.signIn(gender = 1)
        answerGirls()
        val home = startHome()
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        home.findViewById<android.view.View>(R.id.vTabThird).performClick()
        // The third tab moves the pager to index 2 and also sets IndexController.currentItem,
        // which others observe.
        assertEquals(2, pager.currentItem)
        assertEquals(2, IndexController.currentItem.value)
        home.findViewById<android.view.View>(R.id.vTabFirst).performClick()
        assertEquals(0, pager.currentItem)

        rowOf(home.window.decorView, "小美").performClick()
        val profile = shadowOf(home).nextStartedActivity
        assertEquals(UserInfoNewActivity::class.java.name, profile.component?.className)
        // A row's tap opens her profile with her memberId in the MEMBER_ID extra.
        assertEquals(2001, profile.getIntExtra("MEMBER_ID", 0))
    }

    @Test
    fun boysHomeStartsWithTheExploredVideosAsFullPages() {
        server.signIn(gender = 1)
        server.answer("video/explore") {
            if (it["pageNo"] != "1") server.ok("[]") else server.ok("""[{"memberId":2101,"nickName":"小雨","videoId":31,"videoUrl":"https://static.example/v31.mp4","isFollowMember":0}]""")
        }
        val home = startHome()
        // The third tab's pager shows the explored videos one full page at a time.
        home.findViewById<android.view.View>(R.id.vTabThird).performClick()
        val viewer = home.findViewById<ViewPager2>(R.id.viewer)
        waitFor { findText(viewer, "小雨") }
    }

    @Test
    fun backTwiceLeavesTheApp() {
        server.signIn(gender = 1)
        val home = startHome()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press is consumed and only shows the exit toast; the second one finishes
        // the home.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(home.getString(R.string.press_agin_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun aPacketRainShowsThePacketsClaimedEvenWhenTheClaimAnswersLate() {
        server.signIn(gender = 1)
        val answer = CountDownLatch(1)
        // The latch holds the claim's reply back, so it answers only after the rain has ended.
        server.answer("game/dragonBoat/double11OpenRedPacket") { answer.await(10, TimeUnit.SECONDS); server.ok("""{"radPackIcon":"","redPackDesc":"8甜豆"}""") }
        val home = startHome() as FragmentActivity
        // The rain's expiry is an hour ahead, so it is still valid when the message arrives.
        val rain = JSONObject().put("redPacketLevel", 0).put("redBagRecordId", 9).put("expireTime", System.currentTimeMillis() + 3_600_000)
        // the screen's frames come only as the clock moves, so the rain does not run out in one idle of the looper
        ShadowChoreographer.setPaused(true)
        deliver(PRIVATE, "1", 1, command("app:redPacketRain", rain))
        // The delivered command adds exactly one PacketRainView to the home.
        val view = home.window.decorView.descendants().filterIsInstance<PacketRainView>().single()
        val looper = shadowOf(Looper.getMainLooper())
        // The finally releases the server thread and clears the helper's rain state, which would
        // otherwise carry into later tests.
        try {
            // the user taps along a line across the falling packets until the rain ends and the tapped ones are claimed
            for (turn in 0 until 300) {
                // The claim request goes out once the rain ends. Up to 300 turns of 100 ms give
                // the rain up to 30 s of clock.
                if (server.requests.any { it.path == "game/dragonBoat/double11OpenRedPacket" }) break
                looper.idleFor(Duration.ofMillis(100))
                // Taps every 40 px across the view at a fifth of its height, so falling packets
                // are hit as they pass that line.
                for (x in 0 until view.width step 40) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x.toFloat(), view.height / 5f, 0))
            }
            // Two more seconds go by before the reply is released, so the claim answers late.
            looper.idleFor(Duration.ofSeconds(2))
            answer.countDown()
            // Moves the clock while it waits, because the dialog appears only after time passes.
            val opened = waitOnMainLooper(20, clockMoves = true) { home.supportFragmentManager.fragments.filterIsInstance<RedPacketOpenDialogFragment>().firstOrNull { it.view != null } }
            assertEquals("8甜豆", opened.requireView().findViewById<TextView>(R.id.giftDesc).text.toString())
        } finally {
            answer.countDown()
            RedPacketRainMessageHelper.clearDataAndEndAnim()
        }
    }

    @Test
    fun aNewTimeGiftPackShowsItsDialogOnceAndIsMarkedSeen() {
        server.signIn(gender = 1)
        // the packs are asked for as the home opens (TIME_GIFT_PACK_REQ_INTERVAL 0), not a minute later
        server.answerStart("TIME_GIFT_PACK_REQ_INTERVAL" to "0")
        // the start-up check runs once a process: again here, as a new start would
        App.initialize()
        waitFor { OSSConfigLoader.httpDNSConfig.value }
        AppUpdateUtil.launcherCheck()
        waitFor { AppConfigs.get().timeGiftPackReqInterval.takeIf { it == 0L } }
        server.answer("giftPack/getDiscountGiftPack") {
            server.ok("""[{"giftPackId":7,"previewUrl":"","previewIcon":"","expireTime":${System.currentTimeMillis() + 3_600_000},
                "giftPackPrice":6.0,"wxPayType":2,"isNewGiftPack":1}]""")
        }
        val packs = TimeGiftPackController.timeGiftPackBeanWindowLiveData
        // homes of earlier tests (never destroyed) observe the packs too; this probe comes first and ends
        // a pack set again from inside its own observer without end, which would never give the looper back
        @Suppress("UNCHECKED_CAST")
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(packs) as Iterable<Map.Entry<Observer<Any?>, *>>)
            .map { it.key }.forEach { packs.removeObserver(it) }
        var sets = 0
        // Throws on the 50th set, so a pack that keeps being set fails the test instead of hanging
        // the looper.
        val probe = Observer<List<TimeGiftPackBean>?> { check(++sets < 50) { "the packs are set again and again" } }
        packs.observeForever(probe)
        try {
            startHome()
            waitFor { server.requests.firstOrNull { it.path == "giftPack/getDiscountGiftPack" } }
            waitForReplies()
            // The new pack shows its dialog exactly once.
            assertEquals(1, ShadowDialog.getShownDialogs().count { it is TimeGiftPackDialog })
            // After being shown, the pack is marked seen: isNewGiftPack goes from 1 to 0.
            assertEquals(0, packs.value!!.single().isNewGiftPack)
        } finally {
            packs.removeObserver(probe)
            packs.value = null
            AppConfigs.get().setup(null)
        }
    }
}
