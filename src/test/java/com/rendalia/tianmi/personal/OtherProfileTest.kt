/*
 * Checks actions on another user's profile page: following and unfollowing her, blocking through
 * the more menu and its confirmation, setting a remark name, and reporting her. Every test opens
 * the same profile through openHers. It signs in, answers memberDetail for either user by the
 * memberId asked, and starts UserInfoNewActivity for 2001. Menu and dialog entries are tapped by
 * their visible text through tapInDialog, and sent checks each request by waiting for the last one
 * to its path.
 */
package com.rendalia.tianmi.personal

import android.app.Activity
import android.widget.EditText
import com.rendalia.tianmi.R
import com.rendalia.tianmi.login.allViews
import com.rendalia.tianmi.login.click
import com.rendalia.tianmi.login.clickText
import com.rendalia.tianmi.login.open
import com.rendalia.tianmi.login.signedOut
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.text
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.personal.edit.UserEditAliasActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another user's profile page: following, blocking, a remark name, reporting her. */
@RunWith(RobolectricTestRunner::class)
class OtherProfileTest {

    /**
     * A new server for each test instance, so answers never carry over between tests.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Signs out after every test, so each openHers starts from a signed-out app.
     */
    @After
    fun end() = signedOut()

    /** A boy [me] opens the profile of 小美 (2001), as a list row or a chat does. */
    private fun openHers(me: Int, her: String = ""): Activity {
        val home = server.signIn(me)
        // her is appended inside her JSON, so a caller can add fields to her profile; any other
        // memberId gets the boy's own profile.
        server.answerUsers("""{"id":$me,"gender":1,"nickName":"用户$me"}""", 2001,
            """{"id":2001,"memberId":2001,"gender":2,"nickName":"小美","age":21,"isFollowMember":0$her}""")
        // Starts the profile straight from the home screen with her id, as a list row or a chat
        // would.
        UserInfoNewActivity.start(home, 2001)
        val profile = open(started(UserInfoNewActivity::class.java))
        // Waits for her nickname, so the detail answer has been applied before any tap.
        until { profile.text(R.id.tv_username) == "小美" }
        return profile
    }

    @Test
    fun followingAndUnfollowingHer() {
        server.answer("room/follow") { server.ok("null") }
        server.answer("room/cancelFollow") { server.ok("null") }
        val profile = openHers(1051)
        // isFollowMember 0 makes the button start with the follow label.
        assertEquals("关注", profile.text(R.id.followText))

        profile.click(R.id.layFollow)
        // The follow request names her as roomOwnerId.
        assertEquals("2001", server.sent("room/follow")["roomOwnerId"])
        until { profile.text(R.id.followText) == "已关注" }
        toastShown("关注成功")

        // Lets 750 ms of real time pass, so the second tap on layFollow is not taken as a quick
        // repeat.
        Thread.sleep(750)
        profile.click(R.id.layFollow)
        assertEquals("2001", server.sent("room/cancelFollow")["roomOwnerId"])
        until { profile.text(R.id.followText) == "关注" }
    }

    @Test
    fun blockingAsksFirstThenTheMenuOffersToUnblock() {
        server.answer("room/blackUser") { server.ok("""{"memberId":2001}""") }
        val profile = openHers(1052)
        profile.click(R.id.imgv_more)
        // The first tap on the block entry of the more menu only opens a confirmation alert with
        // the same label, and the next line proves nothing has been sent yet.
        tapInDialog("拉黑")
        assertTrue(server.requests.none { it.path == "room/blackUser" })
        // This tap hits the alert's button and sends the block.
        tapInDialog("拉黑")
        // roomNo is left out, so only memberId and blackType are compared.
        assertEquals(mapOf("memberId" to "2001", "blackType" to "1"), server.sent("room/blackUser").filterKeys { it != "roomNo" })
        toastShown("已拉黑")

        Thread.sleep(750)
        // Once she is blocked, the same menu offers the unblock entry instead.
        profile.click(R.id.imgv_more)
        tapInDialog("取消拉黑")
        assertEquals("2001", server.sent("room/cancelBlack")["memberId"])
    }

    @Test
    fun aRemarkNameGivenToHerShowsOnHerProfile() {
        server.answer("privateChat/aliasNameSet") { server.ok("null") }
        val profile = openHers(1054)
        profile.click(R.id.imgv_more)
        tapInDialog("设置备注名")
        val alias = open(started(UserEditAliasActivity::class.java))
        // the screen's own views (the app's floating tips join the content after them)
        val input = allViews(alias.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).filterIsInstance<EditText>().single()
        // The field starts with her current nickname.
        assertEquals("小美", input.text.toString())
        input.setText("楼下小美")
        // Answers memberDetail with the new nickname before saving, so the profile reloads with
        // the remark name after the save.
        server.answerUsers("""{"id":1054,"gender":1,"nickName":"用户1054"}""", 2001, """{"id":2001,"memberId":2001,"gender":2,"nickName":"楼下小美"}""")
        clickText(alias.window.decorView, "保存")

        // The whole param map is compared, so the request carries nothing else once the signature
        // is dropped.
        assertEquals(mapOf("otherMemberId" to "2001", "aliasName" to "楼下小美"), server.sent("privateChat/aliasNameSet"))
        until { alias.isFinishing }
        until { profile.text(R.id.tv_username) == "楼下小美" }
    }

    @Test
    fun reportingHerSendsTheChosenReasonAndClosesTheReport() {
        val profile = openHers(1053)
        profile.click(R.id.imgv_more)
        tapInDialog("举报")
        val report = open(started(ReportActivity::class.java))
        // Confirm stays disabled until a report type is chosen.
        assertFalse(report.findViewById<android.view.View>(R.id.confirm).isEnabled)
        report.click(R.id.type2)
        report.findViewById<EditText>(R.id.reason).setText("一直发广告")
        // The counter shows the characters typed over the limit of 100: the five-character reason
        // gives 5/100.
        assertEquals("5/100", report.text(R.id.limit))

        // refused first: the screen stays for another try
        server.answer("report/create") { """{"code":500,"message":"举报太频繁","data":null}""" }
        report.click(R.id.confirm)
        // The server's message is shown as the toast.
        toastShown("举报太频繁")
        assertFalse(report.isFinishing)

        server.answer("report/create") { server.ok("null") }
        // Real time passes before the retry, so the second tap on confirm is not taken as a quick
        // repeat.
        Thread.sleep(750)
        report.click(R.id.confirm)
        until { report.isFinishing }
        // reportType carries the label of the type2 choice, imgUrls is empty with no pictures
        // added, and reportId is her id.
        assertEquals(mapOf("reportType" to "广告骚扰", "remark" to "一直发广告", "imgUrls" to "", "reportId" to "2001", "source" to "2"),
            server.sent("report/create"))
    }
}
