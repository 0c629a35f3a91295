/*
 * Drives the boy's task page under Robolectric. Every test goes through openTasks: it signs a boy
 * in, answers the mission list and sign info on the local server, opens the fifth home tab, and
 * taps the tab strip's sign-in button. The tests then tap rows and check labels, toasts and the
 * parameters the server recorded. The missions JSON is shared by all tests, and some tests derive
 * variants from it with string replacement. The mission-list answer rereads the request log on
 * every call, so the claimed mission disappears only after a receiveMissionGift request exists.
 */
package com.rendalia.tianmi.extras

import android.view.View
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.main.home.widgets.BoyTabLayout
import com.rendalia.tianmi.main.task.boy.BoyTaskV2Activity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The boy's task page: the missions, claiming a reward, going to a mission's page, the daily sign-in on it. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {

    @get:Rule
    val server = LocalApiServer()

    @get:Rule
    val screens = Screens()

    /**
     * Two groups with one mission each. Record 11 (missionFlag 0, 20 beans) is the row the claim
     * test taps. Record 12 (missionFlag 2, jumpOperation rechargePage, 50 beans) is the row the go
     * test follows. Tests rewrite this text with exact-substring replace, so its spelling matters.
     */
    private val missions = """{
        "newMission":{"title":"新手任务","missionList":[{"missionRecordId":11,"missionTitle":"完善资料","missionFlag":0,
            "giftDetail":[{"giftName":"甜豆","giftCount":20}]}]},
        "commMission":{"title":"每日任务","missionList":[{"missionRecordId":12,"missionTitle":"首次充值","missionFlag":2,
            "jumpOperation":"rechargePage","giftDetail":[{"giftName":"甜豆","giftCount":50}]}]}}"""

    /**
     * Builds the sign-info reply for today's flag signed (0 or 1). continuationSignDays is 1 +
     * signed, so it is 1 before signing and 2 after. The seven award entries run signDay 1..7,
     * with gift names starting 10, 20 … 70.
     */
    private fun signInfo(signed: Int) = server.ok("""{"isShowSign":1,"todaySignFlag":$signed,"todaySignDay":3,"continuationSignDays":${1 + signed},
        "signAwardList":[${(1..7).joinToString(",") { """{"signDay":$it,"giftName":"${it * 10}甜豆"}""" }}]}""")

    /** The task page as the boy's profile tab opens it (the sign-in button of its tab strip). */
    private fun openTasks(missions: String = this.missions): BoyTaskV2Activity {
        server.signIn(gender = 1)
        // as the server does, a claimed mission is no longer listed (the page may ask again while it claims)
        server.answer("mission/memberMissionList") {
            val claimed = server.requests.any { it.path == "mission/receiveMissionGift" }
            // The lazy regex runs from record 11's bracket to the first }]}] after it, which
            // closes its giftDetail and missionList. The whole new-mission list becomes [], and
            // DOT_MATCHES_ALL lets the match cross the line breaks inside missions.
            server.ok(if (claimed) missions.replace(Regex("""\[\{"missionRecordId":11.*?\}\]\}\]""", RegexOption.DOT_MATCHES_ALL), "[]") else missions)
        }
        server.answer("sign/querySignInfoV2") { signInfo(0) }
        val home = startHome()
        home.findViewById<View>(R.id.vTabFive).performClick()
        // The click runs inside the block passed to opens, so the BoyTaskV2Activity it starts is
        // the one returned. waitFor retries until the tab strip exists in the home's views.
        return home.opens(BoyTaskV2Activity::class.java) {
            waitFor { it.findViewById<BoyTabLayout>(R.id.boyTabLayout) }.binding.signButton.performClick()
        }
    }

    @Test
    fun aFinishedMissionsRewardIsClaimed() {
        // Answered before the page opens, so the claim tap gets a 20-bean reply, the count quoted
        // in the toast checked below.
        server.answer("mission/receiveMissionGift") { server.ok("""[{"giftName":"甜豆","giftCount":20}]""") }
        val tasks = openTasks()
        val row = rowWith(tasks.window.decorView, "完善资料")
        // Record 12's gift count of 50 is shown with a leading plus and the gift name.
        assertEquals("+50甜豆", rowWith(tasks.window.decorView, "首次充值").findViewById<TextView>(R.id.taskReward).text.toString())

        row.findViewById<TextView>(R.id.taskStatus).apply { assertEquals("领取", text.toString()) }.performClick()
        toast("领取成功，获得20甜豆")
        // single also proves exactly one claim request was sent, carrying record 11 as a string
        // parameter.
        assertEquals("11", server.requests.single { it.path == "mission/receiveMissionGift" }.params["missionRecordId"])
    }

    @Test
    fun aMissionNotDoneYetGoesToThePageThatDoesIt() {
        val tasks = openTasks()
        rowWith(tasks.window.decorView, "首次充值").findViewById<View>(R.id.taskGo).performClick()
        startedFrom(tasks, RechargeActivity::class.java)
        assertFalse(server.requests.any { it.path == "mission/receiveMissionGift" })
    }

    @Test
    fun aMissionUnderWayWithNoGiftsIsListed() {
        // Record 12 becomes missionFlag 1 at step 2 of 5, with an empty giftDetail. The row must
        // still be built and still show its go button.
        val tasks = openTasks(missions.replace(""""missionFlag":2,""", """"missionFlag":1,"currentStep":2,"missionStep":5,""")
            .replace("""[{"giftName":"甜豆","giftCount":50}]""", "[]"))
        assertEquals(View.VISIBLE, rowWith(tasks.window.decorView, "首次充值").findViewById<View>(R.id.taskGo).visibility)
    }

    @Test
    fun signingInOnTheTaskPageShowsTheStreakAndTurnsTheButtonToSigned() {
        val tasks = openTasks()
        val button = tasks.findViewById<TextView>(R.id.signButton)
        until { button.text.toString() == "立即签到" }

        // Both answers are replaced before the tap: the sign reply carries a streak of 2, and the
        // refreshed sign info now returns todaySignFlag 1.
        server.answer("sign/commonSignInV2") { server.ok("""{"giftName":"30甜豆","continuationSignDays":2}""") }
        server.answer("sign/querySignInfoV2") { signInfo(1) }
        button.performClick()
        // The two-day streak in the success text is the continuationSignDays of the sign reply,
        // and the gift name comes from the same reply.
        assertEquals("- 已连续签到2天 -" to "30甜豆", signSuccess())
        until { button.text.toString() == "已签到" }
        assertFalse(button.isEnabled)
    }
}
