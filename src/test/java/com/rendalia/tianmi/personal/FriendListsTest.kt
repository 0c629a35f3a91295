/*
 * Tests lists of people to talk to: guardians on the mine page, boys on a girl's home, close
 * friends, virtual girlfriends, and when a boy is offered super matches. List answers give entries
 * only for page 1 and an empty list after, so paging stops there. Tapping a person opens either a
 * profile, checked by its MEMBER_ID extra, or a private chat. The chat is checked by chatOpened,
 * which reads the targetId of the next view intent the app starts. The super-match test steps the
 * main looper's clock through clockWhenAsked and measures app time between requests.
 */
package com.rendalia.tianmi.personal

import com.rendalia.tianmi.testing.waitForReplies
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.login.allViews
import com.rendalia.tianmi.login.click
import com.rendalia.tianmi.login.open
import com.rendalia.tianmi.login.signedOut
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.login.visibleTexts
import com.rendalia.tianmi.login.waitFor
import com.rendalia.tianmi.main.closefriend.CloseFriendActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.shouhu.SHMyListActivity
import com.rendalia.tianmi.main.vgirl.VirtualGirlSelectActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** People to talk to: guardians (mine page), boys on a girl's home, close friends (messages), a virtual girlfriend, super matches. */
@RunWith(RobolectricTestRunner::class)
class FriendListsTest {

    @get:Rule
    val server = LocalApiServer()

    @After
    fun end() = signedOut()

    @Test
    fun guardiansListedFirstOneOnTopAndOneOpensHerProfile() {
        server.answer("guard/guardMemberList") {
            // The first guardian's expiry of 0 shows as expired. The second's lies 30 days ahead
            // (86,400,000 ms a day times 30), so it shows a valid-until date.
            server.ok(if (it["pageNo"] == "1") """[{"memberId":4001,"ranking":1,"nickName":"小雪","intimacy":520,"expireTime":0},
                {"memberId":4002,"ranking":2,"nickName":"小雨","intimacy":99,"expireTime":${System.currentTimeMillis() + 86_400_000L * 30}}]"""
            else "[]")
        }
        val home = server.signIn(1081)
        home.click(R.id.shButton)
        val list = open(started(SHMyListActivity::class.java))
        val decor = list.window.decorView
        // The top card shows the first guardian's intimacy of 520 and the expired mark.
        until { visibleTexts(decor).containsAll(listOf("甜蜜度: 520", "已过期")) }
        // the top guardian's card fills the list: the others come by scrolling
        list.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(1)
        // After scrolling, the second row shows intimacy 99 and rank 2.
        until { visibleTexts(decor).containsAll(listOf("99", "2")) }
        assertTrue(visibleTexts(decor).any { it.startsWith("有效期至") })

        rowWith(decor, "99").performClick()
        // Tapping her row opens the profile with MEMBER_ID 4002.
        assertEquals(4002, started(UserInfoNewActivity::class.java).getIntExtra("MEMBER_ID", 0))
    }

    @Test
    fun boysRecommendedToAGirlOnHerHomeAndOneOpensHisProfile() {
        server.answer("square/api/page") {
            server.ok(if (it["pageNo"] == "1") """[{"memberId":4005,"nickName":"阿强","gender":1,"age":26}]""" else "[]")
        }
        // Signed in as a woman, gender 2, the home lists the boys from the square answer, and
        // tapping one opens profile 4005.
        val home = server.signIn(1084, gender = 2)
        rowWith(home.window.decorView, "阿强").performClick()
        assertEquals(4005, started(UserInfoNewActivity::class.java).getIntExtra("MEMBER_ID", 0))
    }

    @Test
    fun aCloseFriendOpensTheChatWithHer() {
        server.answer("privateChat/intimacyFriend") {
            server.ok(if (it["pageNo"] == "1") """[{"memberId":4003,"nickName":"小雪","onlineStatus":2,"intimacyScore":5.8}]""" else "[]")
        }
        val home = server.signIn(1082)
        home.click(R.id.msgCloseFriend)
        val friends = open(started(CloseFriendActivity::class.java))
        // An intimacyScore of 5.8 shows as Lv.5, the fraction dropped.
        until { visibleTexts(friends.window.decorView).containsAll(listOf("小雪", "Lv.5")) }

        // The tap goes to the row's content view, and the chat opened is for memberId 4003.
        rowWith(friends.window.decorView, "小雪").findViewById<View>(R.id.content).performClick()
        assertEquals("4003", chatOpened())
    }

    @Test
    fun aVirtualGirlfriendChosenOpensTheChatWithHer() {
        server.answer("game/virtual/girlfriends") {
            server.ok("""[{"vId":7,"memberId":4004,"nickName":"小糖","age":"20","job":"学生","onState":0}]""")
        }
        server.answer("game/virtual/saveRelation") { server.ok("null") }
        // The profile carries virtualGirlEnable 1, and the select screen is started directly from
        // home.
        val home = server.signIn(1083, more = ""","virtualGirlEnable":1""")
        VirtualGirlSelectActivity.start(home, null)
        val select = open(started(VirtualGirlSelectActivity::class.java))
        until { "小糖" in visibleTexts(select.window.decorView) }

        // The submit button is found on the pager page showing her. The relation is saved by vId
        // 7, and the chat opens with her memberId 4004.
        rowOrPage(select, "小糖").findViewById<View>(R.id.submit).performClick()
        assertEquals("7", server.sent("game/virtual/saveRelation")["vId"])
        assertEquals("4004", chatOpened())
    }

    @Test
    fun aBoyIsOfferedSuperMatchesAtTheServersPace() {
        // the second answer gives no pace: the configured interval comes back (as for the tests after this one)
        server.answer("call/boySuperRecommend") {
            // Answered by how many asks came: the first gets nextPushTime 30000, that is 30 s, and
            // later ones an empty object.
            server.ok(if (server.requests.count { it.path == "call/boySuperRecommend" } == 1) """{"nextPushTime":30000}""" else "{}")
        }
        // the app's clock may move on while the sign-in waits for its screens: the countdown is measured from before it
        val start = SystemClock.uptimeMillis()
        server.signIn(1085)
        // the first ask comes after the configured interval (2 minutes by default), the next at the server's pace
        val first = clockWhenAsked(server, 1)
        ((first - start) / 1000).let { assertTrue("first ask after $it s", it in 120..150) }
        ((clockWhenAsked(server, 2) - first) / 1000).let { assertTrue("next ask after $it s", it in 30..60) }
    }

    /** Lets the app's clock run, half a second a step, until it has asked for super matches [times]; gives the clock then. */
    private fun clockWhenAsked(server: LocalApiServer, times: Int): Long {
        // At most 400 steps of 500 ms, which is 200 s of app time. If the count is not reached by
        // then, the clock is returned anyway and the range checks fail.
        var steps = 0
        while (server.requests.count { it.path == "call/boySuperRecommend" } < times && steps < 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            waitForReplies() // the clock stands while a request is on its way
            steps++
        }
        return SystemClock.uptimeMillis()
    }

    /** The target of the private chat that the app opens next. */
    private fun chatOpened(): String? = waitFor {
        // Drains the application's started activities, skipping any not of ACTION_VIEW, and
        // waitFor retries while none has come. The result is the targetId query of the intent's
        // data, or null without data.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
    }.data?.getQueryParameter("targetId")

    /** The pager page that shows [text]. */
    private fun rowOrPage(screen: android.app.Activity, text: String): View =
        generateSequence(allViews(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }) { it.parent as? View }
            .first { it.parent is ViewPager }
}
