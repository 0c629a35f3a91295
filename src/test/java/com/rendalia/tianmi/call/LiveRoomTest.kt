/*
 * Drives the live room as a viewer against a per-test LocalApiServer that answers each API path
 * with scripted JSON, then checks both what the screens show and what the app sends. Every test
 * begins with watch(), which signs in, scripts room/detail, room/enter and room/exit, joins the
 * anchor's room and waits for the enter reply's remind text, so later steps start from a fully
 * entered room. Room events come in through roomSays, which stamps roomId into the data and
 * delivers a command to chatRoom. Timed behaviour, such as the active report and the heartbeat
 * that ends the room, is reached with advance(3500).
 */
package com.rendalia.tianmi.call

import android.widget.EditText
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.login.allViews
import com.rendalia.tianmi.login.click
import com.rendalia.tianmi.login.clickText
import com.rendalia.tianmi.login.dialogWith
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.main.live.LiveActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.module.controller.LiveControllerFragment
import com.rendalia.tianmi.main.live.module.liveend.LiveEndFragment
import com.rendalia.tianmi.main.live.module.pk.PKFragment
import com.rendalia.tianmi.main.live.roominfo.rank.LiveRankDialogFragment
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.wallet.latestToast
import io.rong.imlib.model.Conversation.ConversationType.CHATROOM
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live rooms as a viewer: entering a room, its anchor and top viewers, its chat and gifts, PK, the room ending, being kicked, leaving. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {

    @get:Rule
    val server = LocalApiServer()

    /**
     * JUnit runs this after every test, failed ones too, so a screen or room left open cannot
     * carry into the next test.
     */
    @After
    fun closeTheScreens() = closeScreens()

    private val anchor = 3003
    /**
     * Agrees with user()'s rule of 90000 + id: 90000 + 3003 gives "93003", so the anchor's own
     * roomId and the room's roomId are the same.
     */
    private val roomId = "93003"
    /**
     * Returned as chatRoomNo by room/enter in watch(), and used by roomSays both as the delivery
     * target and as the command's signing argument.
     */
    private val chatRoom = "live-93003"

    /**
     * For example, user(4004, "对手主播") gives roomId "94004" and streamId "s4004".
     */
    private fun user(id: Int, name: String) =
        """{"roomId":"${90000 + id}","id":$id,"streamId":"s$id","nickname":"$name","cover":"","profilePicture":""}"""

    /**
     * The default status is 1 and there is no pkUserInfo key; room(status = 2, pkWith = 4004) adds
     * the opponent built by user(4004, ...), as the PK test needs.
     */
    private fun room(status: Int = 1, pkWith: Int? = null) = """{"roomId":"$roomId","anchorInfo":${user(anchor, "主播小雅")},
        "status":$status${pkWith?.let { ""","pkUserInfo":${user(it, "对手主播")}""" } ?: ""}}"""

    /**
     * Sender or target of a room command, such as the speaker of a text or the member who is
     * kicked.
     */
    private fun member(id: Int, name: String) = JSONObject().put("memberId", id).put("nickName", name).put("gender", 1).put("age", 24)

    /** Signed in as a man who opens the anchor's room from the screen he is on; the live screen once entered. */
    private fun watch(): LiveActivity {
        server.signIn(gender = 1)
        // Test one reads the anchorId param of this request, so it has to be answered before
        // joinLive.
        server.answer("room/detail") { server.ok(room()) }
        // The remindContent string is what watch() waits for, so its appearance marks the end of
        // entering.
        server.answer("room/enter") { server.ok("""{"chatRoomNo":"$chatRoom","chatRoomList":[],"remindContent":"文明观看，理性消费"}""") }
        // Answered so that the leaving tests can read the exit request's roomNo.
        server.answer("room/exit") { server.ok("null") }
        LiveController.joinLive(someScreen(), anchor)
        val live = opened<LiveActivity>()
        until { live.texts().contains("文明观看，理性消费") }
        return live
    }

    /** A command of the room's IM chat room, signed by the server unless [forged]. */
    private fun roomSays(method: String, data: JSONObject, forged: Boolean = false) =
        deliver(CHATROOM, chatRoom, 1, command(method, data.put("roomId", roomId), if (forged) null else chatRoom))

    @Test
    fun enteringARoomShowsItsControlsAndTellsTheServer() {
        val live = watch()
        assertEquals("$anchor", server.waitForRequest("room/detail").params["anchorId"])
        assertEquals(roomId, server.waitForRequest("room/enter").params["roomNo"])
        assertTrue(live.supportFragmentManager.fragments.any { it is LiveControllerFragment })
        // The reportActive request is awaited only after the clock has moved 3.5 s past entering.
        advance(3500)
        assertEquals("$anchor", server.waitForRequest("notice/member/reportActive").params["anchorId"])
    }

    @Test
    fun theAnchorAndTheTopViewersShowAndOpenTheirCardsAndTheRank() {
        // anchorLevelUpExp 12000 is expected to show as "需1.2万魅力升级", which is 12000 written in
        // units of 万 (10,000).
        server.answer("room/extraInfo") { server.ok("""{"anchorLevelUpExp":12000,"anchorExpPercent":40}""") }
        // One top viewer with giveAmount 520 and a total of 36 members, so "520" and "36" are the
        // texts that the assertions look for and the clicks below target.
        server.answer("room/roomMemberList") { server.ok("""{"content":[{"memberId":5005,"profilePicture":"","giveAmount":520}],"totalElements":36}""") }
        // Echoes the asked memberId into nickName, so dialogWith("名片3003") proves that the card
        // shows the anchor and "名片5005" proves it shows the top viewer.
        server.answer("room/memberDetail") { server.ok("""{"memberId":${it["memberId"]},"roomNo":${it["memberId"]},"nickName":"名片${it["memberId"]}"}""") }
        val live = watch()
        until { live.texts().containsAll(listOf("主播小雅", "需1.2万魅力升级", "520", "36")) }
        assertEquals(roomId, server.waitForRequest("room/roomMemberList").params["roomNo"])

        live.click(R.id.anchorInfo)
        dialogWith("名片$anchor").dismiss()
        assertEquals(roomId, server.waitForRequest("room/memberDetail").params["roomNo"])
        // Clicking the top viewer's gift amount opens that viewer's card.
        clickText(live.window.decorView, "520")
        dialogWith("名片5005").dismiss()
        // Clicking the member total opens the rank dialog instead of a card.
        clickText(live.window.decorView, "36")
        until { live.supportFragmentManager.fragments.any { it is LiveRankDialogFragment } }
    }

    @Test
    fun chatSendsMyLineAndShowsTheRoomsLinesAndGifts() {
        val live = watch()
        // Registered after watch() because sending starts only once the input screen has been
        // used.
        server.answer("room/sendMsg") { server.ok("null") }
        live.click(R.id.input)
        val input = opened<InputActivity>()
        (allViews(input.window.decorView).first { it is EditText } as EditText).setText("主播好美")
        clickText(input.window.decorView, "发送")
        val sent = server.waitForRequest("room/sendMsg").params
        assertEquals(roomId, sent["roomNo"])
        assertEquals("主播好美", sent["content"])

        // A room text from another member, delivered while the live screen is showing; the wait
        // below expects it to appear in the chat list.
        roomSays("liveRoom:text", JSONObject().put("sender", member(5005, "路人甲")).put("extra", JSONObject().put("text", "晚上好")))
        roomSays("liveRoom:gift", JSONObject().put("sender", member(5005, "路人甲")).put("target", member(anchor, "主播小雅"))
            .put("extra", JSONObject().put("giftName", "玫瑰").put("totalGiftAmount", 3).put("giftImgUrl", "")))
        // the list lays its new rows out on the next frames
        until { advance(20); live.texts().any { it.contains("晚上好") } && live.texts().any { it.contains("玫瑰") } }
    }

    @Test
    fun aPkStartingTurnsTheRoomIntoThePkLayout() {
        val live = watch()
        // Re-answered before the pkStart command, because the test expects the room to be read
        // again and its status 2 to reach LiveController.roomInfo.
        server.answer("room/detail") { server.ok(room(status = 2, pkWith = 4004)) }
        roomSays("liveRoom:pkStart", JSONObject())
        until { live.supportFragmentManager.fragments.any { it is PKFragment } }
        assertEquals(2, LiveController.roomInfo.value?.status)
    }

    @Test
    fun theAnchorEndingTheLiveShowsTheEndScreen() {
        val live = watch()
        // A heartbeat with roomStatus 0 is what makes the end screen appear once the clock moves.
        server.heartbeat("""{"roomStatus":0}""")
        advance(3500)
        until { live.supportFragmentManager.fragments.any { it is LiveEndFragment } }
        // The end screen replaces the controls; it is not laid over them.
        assertFalse(live.supportFragmentManager.fragments.any { it is LiveControllerFragment })
        // Leaving the end screen leaves the ended room.
        live.click(R.id.backToHomeButton)
        closeScreens()
        assertFalse(LiveController.isBusy())
    }

    @Test
    fun onlyTheServersKickTakesMeOutOfTheRoom() {
        val live = watch()
        val kick = JSONObject().put("sender", member(anchor, "主播小雅")).put("target", member(ME, "我$ME"))
        // The forged kick is sent on a copy of kick, so this send does not touch the object reused
        // for the genuine one. forged = true passes null to command() in place of chatRoom.
        roomSays("liveRoom:kickMember", JSONObject(kick.toString()), forged = true)
        // The unsigned kick must change nothing: the screen stays open and LiveController stays
        // busy.
        assertFalse(live.isFinishing)
        assertTrue(LiveController.isBusy())

        // The same kick, signed with chatRoom, must show the toast, send room/exit, finish the
        // screen and free LiveController.
        roomSays("liveRoom:kickMember", kick)
        assertEquals("你已被移出直播间", latestToast())
        assertEquals(roomId, server.waitForRequest("room/exit").params["roomNo"])
        assertTrue(live.isFinishing)
        assertFalse(LiveController.isBusy())
    }

    @Test
    fun whileWatchingNoCallCanStartAndClosingLeavesTheRoom() {
        val live = watch()
        // A call invite while watching has to be refused before any request is made, which the
        // next two assertions check.
        T1v1Activity.startToInvite(live, HER, 2, 0)
        assertEquals("您正在观看直播...", latestToast())
        assertFalse(server.requests.any { it.path == "call/invite" })

        // Closing the live screen must also leave the room on the server.
        live.click(R.id.closeButton)
        assertEquals(roomId, server.waitForRequest("room/exit").params["roomNo"])
        assertTrue(live.isFinishing)
        assertFalse(LiveController.isBusy())
    }
}
