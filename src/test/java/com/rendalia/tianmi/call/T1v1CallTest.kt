/*
 * Runs the 1v1 video call screens under Robolectric against the local API server from the rule,
 * one server per test. The helpers build the server's view of a call with member HER as JSON, put
 * it into the heartbeat, and sign in. Each test then starts or clicks into a screen, waits on
 * texts, toasts or recorded requests, and checks the shared T1v1Controller state. Replies and
 * heartbeats are registered before the action that sends the request, and the clock is advanced so
 * that timed polls and delays run. After every test, closeScreens ends the screens that are still
 * open.
 */
package com.rendalia.tianmi.call

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.ImageInfoV3
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.login.allViews
import com.rendalia.tianmi.login.click
import com.rendalia.tianmi.login.clickText
import com.rendalia.tianmi.login.dialogWith
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.login.waitFor
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.home.tools.NewUserGiftDialog
import com.rendalia.tianmi.main.letter.template.VvCallMessage
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.floatview.T1v1FloatPreview
import com.rendalia.tianmi.main.t1v1.floatview.T1v1FloatPreviewHelper
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.main.t1v1.panel.T1v1RechargeRemindDialogFragment
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.wallet.latestToast
import io.rong.imlib.model.Conversation.ConversationType.PRIVATE
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * 1v1 video calls: calling someone, being called, the call screen, ending a call (either side),
 * the busy and balance rules, the girls' and the boys' quick match and the small window.
 */
@RunWith(RobolectricTestRunner::class)
class T1v1CallTest {

    /**
     * A new server for each test; an answer registered on it serves only requests made after it is
     * registered.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Runs after every test, pass or fail, so no screen left open by one test stays open into the
     * next.
     */
    @After
    fun closeTheScreens() = closeScreens()

    /** The server's state of the call with [HER] (I call her unless [payer] is she). */
    private fun call(status: Int, payer: Int = ME, extra: String = "") = """{"callStatus":$status,"memberId":$HER,
        "nickName":"小美$HER","roomNo":${80000 + HER},"callType":2,"callSource":0,"callPrice":80,"deductionMemberId":$payer,
        "callId":555,"inviteExpireTime":${System.currentTimeMillis() + 60000},"chatRoomList":["call-555"]$extra}"""

    /**
     * Wraps call() as callHeartInfo, which is what the app reads on its next heartbeat poll.
     * Across these tests, 1 goes with a ringing call, 2 with her pickup and 3 with a running call,
     * which is the callStatus the tests assert on T1v1Controller.
     */
    private fun heartbeatCall(status: Int, payer: Int = ME, extra: String = "") =
        server.heartbeat("""{"callHeartInfo":${call(status, payer, extra)}}""")

    /**
     * `matches` needs the whole text to fit, so only a bare timer such as "00:05" counts. These
     * tests take that timer as the sign that the call has started.
     */
    private val clock = Regex("\\d\\d:\\d\\d")

    /** Signed in as a man who calls her from the screen he is on; the ringing call screen. */
    private fun ringHer(): T1v1Activity {
        // Gender 1 makes the signed-in user the caller, who is also the deductionMemberId (ME) in
        // call().
        server.signIn(gender = 1)
        // The invite answer and the ringing heartbeat must be in place before the screen starts.
        // Otherwise the invite has no reply and the first poll has no call to report.
        server.answer("call/invite") { server.ok(call(1)) }
        heartbeatCall(1)
        // The 2 and the 0 are the same values as callType and callSource in call().
        T1v1Activity.startToInvite(someScreen(), HER, 2, 0)
        return opened()
    }

    /** She picks up: the server reports the call as connecting, the app starts it (call/start). */
    private fun herPickingUp(screen: T1v1Activity) {
        // The heartbeat turns to 3 only inside the call/start handler, so the app sees the running
        // call only after it has asked to start it.
        server.answer("call/start") {
            heartbeatCall(3)
            server.ok(call(3, extra = ""","callStartTime":${System.currentTimeMillis()}"""))
        }
        // Status 2 is what the next poll reports, and it is what makes the app send call/start.
        heartbeatCall(2)
        // Moves the clock so the heartbeat poll runs and picks up status 2.
        advance(3500)
        until { screen.texts().any { clock.matches(it) } }
    }

    /**
     * A hang-up message for the call [callId]. Only a callId that matches the current call (555 in
     * call()) should end the screen, and closeReason 2 goes with the refusal toast.
     */
    private fun callEnded(callId: Long, closeReason: Int) = VvCallMessage(JSONObject().put("callId", callId).put("memberId", ME)
        .put("toMemberId", HER).put("callType", 2).put("closeReason", closeReason).put("serverTime", System.currentTimeMillis())
        .toString().toByteArray())

    @Test
    fun callingAPastMatchRingsHerThenConnects() {
        server.signIn(gender = 1)
        server.answer("call/matchLog") { server.ok("""[{"memberId":$HER,"nickName":"小美$HER","gender":2,"age":22,"talkTime":65000}]""") }
        server.answer("call/invite") { server.ok(call(1)) }
        heartbeatCall(1)
        val history = someScreen()
        // waitFor repeats until the list's first row exists, which happens once the call/matchLog
        // reply has been bound.
        waitFor { history.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }.performClick()
        val profile = opened<UserInfoNewActivity>()
        until { profile.texts().contains("小美$HER") }
        // The video button on her profile is what sends call/invite.
        profile.click(R.id.userVideo)

        // The invite must name her as memberId and ask for callType 2.
        val invite = server.waitForRequest("call/invite").params
        assertEquals("$HER", invite["memberId"])
        assertEquals("2", invite["callType"])
        val screen = opened<T1v1Activity>()
        until { screen.texts().containsAll(listOf("小美$HER", "正在等待对方接受邀请")) }

        herPickingUp(screen)
        // herPickingUp only waits for the timer, so this checks that the timer came through
        // call/start.
        assertTrue(server.requests.any { it.path == "call/start" })
        assertEquals(3, T1v1Controller.t1v1Status.value?.callStatus)
    }

    @Test
    fun hangingUpAsksFirstThenEndsTheCall() {
        val screen = ringHer()
        herPickingUp(screen)
        // The heartbeat is emptied before the reply, so no poll after the close brings the call
        // back.
        server.answer("call/close") { server.heartbeat("{}"); server.ok("null") }

        screen.click(R.id.close)
        // Hanging up first asks for confirmation; the request goes out only after the dialog's
        // confirm button.
        clickText(dialogWith("确定").window!!.decorView, "确定")
        // closeReason 0 is what the user's own hang-up sends.
        assertEquals("0", server.waitForRequest("call/close").params["closeReason"])
        assertTrue(screen.isFinishing)
        // The controller must release its busy flag, or the next call would be refused as a second
        // call.
        assertFalse(T1v1Controller.isBusy())
    }

    @Test
    fun aForbiddenStreamMessageDuringTheCallCoversHerPicture() {
        val screen = ringHer()
        herPickingUp(screen)
        // memberIds lists HER, so the cover goes over her picture and shows the forbidden_other
        // text.
        val forbidden = JSONObject().put("memberIds", JSONArray().put(HER)).put("forbiddenTimestamp", System.currentTimeMillis())
        deliver(PRIVATE, "1", 1, command("app:forbiddenStream", forbidden))
        assertTrue(screen.texts().contains(screen.getString(R.string.forbidden_other)))
    }

    @Test
    fun herRefusalEndsTheRingingCallButNotAnotherCallsEnd() {
        val screen = ringHer()
        // An empty heartbeat, so the end of the screen comes from the message and not from a poll.
        server.heartbeat("{}")
        // callId 999 is not the ringing call (555), so the screen must stay open.
        deliver(PRIVATE, "$HER", HER, callEnded(999, closeReason = 2))
        assertFalse(screen.isFinishing)

        deliver(PRIVATE, "$HER", HER, callEnded(555, closeReason = 2))
        assertEquals("对方已拒绝", latestToast())
        assertTrue(screen.isFinishing)
        assertFalse(T1v1Controller.isBusy())
    }

    @Test
    fun anIncomingCallRingsAndAcceptingConnectsIt() {
        server.signIn(gender = 2)
        someScreen()
        // She is the payer and the caller here; the heartbeat already reports the ringing call
        // before the invite message arrives.
        heartbeatCall(1, payer = HER)
        server.answer("call/acceptInvite") {
            heartbeatCall(3, payer = HER)
            server.ok(call(3, payer = HER))
        }
        // The invite command carries the whole call under callInfo, with the server's time beside
        // it.
        val invite = JSONObject().put("callInfo", JSONObject(call(1, payer = HER))).put("serverTime", System.currentTimeMillis())
        deliver(PRIVATE, "$HER", HER, command("peerMessage", invite))

        val screen = opened<T1v1Activity>()
        until { screen.texts().contains("小美${HER}邀请你视频通话") }
        // The accept button sends call/acceptInvite, whose handler moves the heartbeat to 3.
        screen.click(R.id.accept)
        server.waitForRequest("call/acceptInvite")
        until { screen.texts().any { clock.matches(it) } }
        assertEquals(3, T1v1Controller.t1v1Status.value?.callStatus)
    }

    @Test
    fun aSecondCallWhileCallingIsRefused() {
        val screen = ringHer()
        // A second invite from inside the ringing screen, to another member (3003).
        T1v1Activity.startToInvite(screen, 3003, 2, 0)
        assertEquals("您正在通话中...", latestToast())
        // The refused second call never reaches the server, so there is still only one invite.
        assertEquals(1, server.requests.count { it.path == "call/invite" })
    }

    @Test
    fun tooLowABalanceToCallOpensTheQuickRecharge() {
        server.signIn(gender = 1)
        // A raw reply with code 4005 and no data, written directly instead of through server.ok.
        server.answer("call/invite") { """{"code":4005,"message":"余额不足","data":null}""" }
        T1v1Activity.startToInvite(someScreen(), HER, 2, 0)
        // the app opens it 300 ms after the reply, which may still be on its way
        val recharge = waitFor { advance(100); shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(QuickRechargeActivity::class.java.name, recharge.component?.className)
        // A failed invite must not leave the controller busy.
        assertFalse(T1v1Controller.isBusy())
    }

    @Test
    fun runningOutOfBalanceDuringTheCallRemindsToRecharge() {
        val screen = ringHer()
        herPickingUp(screen)
        // The heartbeat's extra fields balanceStatus 1 and timeLeft 55000 are what bring up the
        // recharge reminder.
        heartbeatCall(3, extra = ""","balanceStatus":1,"timeLeft":55000""")
        advance(3500)
        until { screen.findViewById<View>(R.id.rechargeRemind2).isShown }
        // Besides the reminder view, a T1v1RechargeRemindDialogFragment is attached to the screen.
        assertTrue(screen.supportFragmentManager.fragments.any { it is T1v1RechargeRemindDialogFragment })

        screen.click(R.id.rechargeRemind2)
        started(QuickRechargeActivity::class.java)
        // Opening the recharge leaves the call running at status 3.
        assertEquals(3, T1v1Controller.t1v1Status.value?.callStatus)
    }

    @Test
    fun aGirlWaitingInQuickMatchTakesTheMatchedCallByItself() {
        server.signIn(gender = 2)
        // A null reply to call/match, and an empty heartbeat, keep her waiting with no call yet.
        server.answer("call/match") { server.ok("null") }
        server.heartbeat("{}")
        T1v1Activity.startForWaitingQuickMatch(someScreen())
        val screen = opened<T1v1Activity>()
        until { screen.texts().contains("开始配对") }
        screen.click(R.id.match)
        server.waitForRequest("call/match")
        until { screen.texts().contains("等待接通中...") }

        // callSource 6 marks the call as coming from the quick match. This is the case in which
        // the screen accepts by itself.
        server.answer("call/acceptInvite") {
            heartbeatCall(3, payer = HER, extra = ""","callSource":6""")
            server.ok(call(3, payer = HER, extra = ""","callSource":6"""))
        }
        // The matched call rings through the heartbeat only; no tap follows, so call/acceptInvite
        // has to come from the app.
        heartbeatCall(1, payer = HER, extra = ""","callSource":6""")
        advance(3500)
        server.waitForRequest("call/acceptInvite")
        until { latestToast() == "速配成功" }
        // The waiting screen itself becomes the call and does not close.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aBoyStartsTheQuickMatchFromHisNewcomerGiftAndLeavingItEndsIt() {
        server.signIn(gender = 1)
        // Turns on the quick match in the start-up config, which launcherCheck loads; the test
        // waits until quickMatchVersion reads 1.
        server.answerStart("CALL_QUICK_MATCH_ENABLE" to "1")
        AppUpdateUtil.launcherCheck()
        until { AppConfigs.get().quickMatchVersion == 1 }
        // Code 1 means no one is found, so the match screen keeps asking.
        server.answer("call/match") { """{"code":1,"message":"暂时没有合适的人","data":null}""" }
        // the home's dialogs before the newcomer gift are done today: labels, sign-in, free chat-up
        val today = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
        Util.spWrite("first_BoyLabel_$ME", "first_BoyLabel_$ME")
        Util.spWrite("dailySign_$ME", today, "userInfo")
        Util.spWrite("dailyChatUpV2_$ME", today, "userInfo")
        // AppConfigs is shared by the whole process, so the finally resets it even when an
        // assertion fails.
        try {
            // registerAward gives the home a newcomer gift to show, which is the dialog this test
            // clicks.
            IndexActivity.startByLogin(someScreen(), LoginDataBean(id = ME, gender = 1, remindBindPhone = null, registerAward = ImageInfoV3("https://static.example/gift.png", 600, 800)))
            opened<IndexActivity>()
            // the home's dialogs start 200 ms after its window is attached
            advance(200)
            waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is NewUserGiftDialog && it.isShowing } }.click(R.id.button)
            val match = opened<T1v1QuickMatchForBoyActivity>()
            until { match.texts().contains("正在为你匹配有缘人") }
            advance(3000)
            // The request that the match screen sends after 3 s of waiting has matchType 2.
            assertEquals("2", server.waitForRequest("call/match").params["matchType"])

            match.click(R.id.back)
            assertTrue(match.isFinishing)
            closeScreens()
            // Counts the match requests made before leaving; 4 s later the count must be the same,
            // so the repeated asking has stopped.
            val asked = server.requests.count { it.path == "call/match" }
            advance(4000)
            assertEquals(asked, server.requests.count { it.path == "call/match" })
            // Leaving also resets the controller's shared isSenderMatching flag to false.
            assertEquals(false, T1v1QuickMatchController.isSenderMatching.value)
        } finally {
            AppConfigs.get().setup(null)
        }
    }

    @Test
    fun theSmallWindowKeepsTheCallAndTappingItReturnsToTheCall() {
        // registered by the app's start on the sandbox's first Application: here on this test's one
        T1v1FloatPreviewHelper.initialize()
        val screen = ringHer()
        herPickingUp(screen)

        // Shrinking to the small window finishes the call screen but does not close the call,
        // which stays at status 3 with no call/close sent.
        screen.click(R.id.minWindowButton)
        assertTrue(screen.isFinishing)
        val other = someScreen()
        // The small window is placed into the decor view of whatever screen comes next.
        val float = waitFor { allViews(other.window.decorView).firstOrNull { it is T1v1FloatPreview } }
        assertEquals(3, T1v1Controller.t1v1Status.value?.callStatus)
        assertNull(server.requests.firstOrNull { it.path == "call/close" })

        advance(1000)
        // The moving window is the preview's first child and is positioned by translation. Its
        // centre is the translation plus half the size; for example, translationX 20 and width 100
        // give x = 70.
        val window = (float as ViewGroup).getChildAt(0)
        val x = window.translationX + window.width / 2f
        val y = window.translationY + window.height / 2f
        val down = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart form a tap rather than a drag.
        other.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        other.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        advance(500)
        val back = started(T1v1Activity::class.java)
        // The screen that opens again is started with EXTRA_INVITE_SELF_SENDER 1.
        assertEquals(1, back.getIntExtra(T1v1Activity.EXTRA_INVITE_SELF_SENDER, 0))
    }
}
