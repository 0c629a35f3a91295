/*
 * Drives a voice room under Robolectric: every test sets up a voice user on a LocalApiServer, and
 * all but the refused-entry test open the room through enterRoom. Room events are pushed in as
 * signed commands on the room's IM chat room through roomSays, while the app's own requests are
 * read back with waitForRequest and requests. The voice engine's state is read through engine by
 * key (roomID, publishingStreamID, playingStreams), and TpCenter's state is checked alongside it,
 * so each test checks the screen, the server calls and the engine together. leaveVoiceApp runs
 * after every test.
 */
package com.rendalia.tianmi.voice

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.call.HER
import com.rendalia.tianmi.call.ME
import com.rendalia.tianmi.call.advance
import com.rendalia.tianmi.call.command
import com.rendalia.tianmi.call.deliver
import com.rendalia.tianmi.call.opened
import com.rendalia.tianmi.call.someScreen
import com.rendalia.tianmi.call.texts
import com.rendalia.tianmi.call.waitForRequest
import com.rendalia.tianmi.login.allViews
import com.rendalia.tianmi.login.clickText
import com.rendalia.tianmi.login.dialogWith
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.login.visibleTexts
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import com.rendalia.tianmi.triple.home.cpdd.CpApplyReplyActivity
import com.rendalia.tianmi.triple.home.cpdd.CpSendGiftActivity
import com.rendalia.tianmi.triple.room.TpApplyButton
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.TpRoomActivity
import com.rendalia.tianmi.triple.room.TpSeatView
import com.rendalia.tianmi.triple.room.block.TpBlockDialogFragment
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftToSingleDialog
import com.rendalia.tianmi.wallet.CLICK_INTERVAL
import com.rendalia.tianmi.wallet.latestToast
import com.rendalia.tianmi.wallet.settle
import com.rendalia.tianmi.widgets.giftbag.GiftController
import io.rong.imlib.model.Conversation.ConversationType.CHATROOM
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Inside a voice room: the mic seats, the chat, gifts, CP, leaving; the server closing the room, kicks, a refused entry. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomTest {

    /**
     * A fresh local API server for each test; voiceUser, answer and waitForRequest below all go
     * through it.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Leaves the voice app after each test, whatever state the room was left in.
     */
    @After
    fun leaveTheVoiceApp() = leaveVoiceApp()

    private fun stream(member: Int) = "@$ZEGO_ROOM@$member@voiceRoom@"

    /** A command of the room's IM chat room, signed by the server. */
    private fun roomSays(method: String, data: JSONObject) =
        deliver(CHATROOM, "$CHAT_ROOM", 1, command(method, data.put("voiceRoomNo", "$ROOM").put("serverTime", "${System.currentTimeMillis()}"), "$CHAT_ROOM"))

    /**
     * Looks up a seat view by its id; in these tests seat 1 is shown at left1 and seat 2 at
     * right2.
     */
    private fun TpRoomActivity.seat(id: Int) = findViewById<TpSeatView>(id)

    /**
     * All visible texts inside one seat, used to see whose name sits there.
     */
    private fun TpRoomActivity.seatTexts(id: Int) = visibleTexts(seat(id))

    @Test
    fun takingAMicSeatPublishesMyVoiceAndLeavingItStops() {
        server.voiceUser()
        val room = enterRoom()
        // the room's first seat list is asked for as it opens: it must find the seat still free
        waitForReplies()
        // The apply request succeeds, after which the seat list puts me on seat 1; the leave
        // request succeeds too.
        server.answer("voice-room/connectMicApply") { server.okNow("null") }
        server.answer("voice-room/micList") { server.okNow("[${seat(1, ME, "我")}]") }
        server.answer("voice-room/leaveMic") { server.okNow("null") }
        // The tap goes to the bg view inside the apply button, not to the button itself.
        room.findViewById<TpApplyButton>(R.id.applyButton).findViewById<View>(R.id.bg).performClick()
        assertEquals("$ROOM", server.waitForRequest("voice-room/connectMicApply").params["voiceRoomNo"])
        // Taking the seat starts publishing my own stream in the engine.
        until { engine("publishingStreamID") == stream(ME) }
        until { "我" in room.seatTexts(R.id.left1) }

        room.seat(R.id.left1).findViewById<View>(R.id.leave).performClick()
        assertEquals("$ROOM", server.waitForRequest("voice-room/leaveMic").params["voiceRoomNo"])
        // Leaving the seat stops publishing, and TpCenter no longer counts me as linking.
        until { engine("publishingStreamID") == null }
        assertFalse(TpCenter.isSelfLinking())
    }

    @Test
    fun anApplicationAwaitingReviewShowsAsPendingAndIsNotSentTwice() {
        server.voiceUser()
        val room = enterRoom()
        // The apply is refused with code 30008 and a waiting-for-review message, which the button
        // must show as pending.
        server.answer("voice-room/connectMicApply") { server.refused(30008, "已提交申请，等待主持人同意") }
        val apply = room.findViewById<TpApplyButton>(R.id.applyButton)
        apply.findViewById<View>(R.id.bg).performClick()
        until { apply.findViewById<View>(R.id.textApplied).isShown }
        // Sleeping one CLICK_INTERVAL keeps the second tap apart from the first; the toast 申请中, a
        // request count of one and no published stream then show that the pending state stopped
        // the second apply.
        Thread.sleep(CLICK_INTERVAL)
        apply.findViewById<View>(R.id.bg).performClick()
        assertEquals("申请中", latestToast())
        assertEquals(1, server.requests.count { it.path == "voice-room/connectMicApply" })
        assertNull(engine("publishingStreamID"))
    }

    @Test
    fun othersTakingAndLeavingSeatsArePlayedAndShown() {
        server.voiceUser()
        val room = enterRoom()
        // the room's first seat list is asked for as it opens: its answer, without her, must not land after she takes her seat
        waitForReplies()
        // Her seat on seat 2, reused for both the add and the delete command.
        val her = JSONObject(seat(2, HER, "小美"))
        roomSays("voiceRoom:statusChanged", JSONObject().put("type", "add").put("seat", her))
        until { "小美" in room.seatTexts(R.id.right2) }
        // A seat being added also starts playing that member's stream.
        assertTrue(stream(HER) in (engine("playingStreams") as Map<*, *>).keys)

        roomSays("voiceRoom:statusChanged", JSONObject().put("type", "delete").put("seat", her))
        until { "小美" !in room.seatTexts(R.id.right2) }
        // Deleting the seat stops playing her stream.
        assertFalse(stream(HER) in (engine("playingStreams") as Map<*, *>).keys)
    }

    @Test
    fun chatSendsMyLineAndShowsTheRoomsLines() {
        server.voiceUser()
        val room = enterRoom()
        server.answer("voice-room/sendMessage") { server.okNow("null") }
        room.findViewById<View>(R.id.layInput).performClick()
        // Tapping the input bar opens a separate InputActivity; the line is typed into its first
        // EditText.
        val input = opened<InputActivity>()
        (allViews(input.window.decorView).first { it is EditText } as EditText).setText("大家晚上好")
        clickText(input.window.decorView, "发送")
        assertEquals("大家晚上好", server.waitForRequest("voice-room/sendMessage").params["content"])

        val sender = JSONObject().put("memberId", HER).put("nickName", "小美").put("gender", 2).put("age", 22)
        // A line from another member arrives as a liveRoom:text command with the text under extra;
        // it must appear among the room's texts.
        roomSays("liveRoom:text", JSONObject().put("sender", sender).put("extra", JSONObject().put("text", "欢迎欢迎")))
        until { room.texts().any { "欢迎欢迎" in it } }
    }

    @Test
    fun aGiftFromASeatGoesToItsMember() {
        // The room starts with her already on seat 1, so her seat's gift button is there from the
        // start.
        server.voiceUser(seats = "[${seat(1, HER, "小美")}]")
        server.answer("gift/list") { server.ok("""[{"id":7,"giftName":"玫瑰","giftPrice":10,"sendType":1}]""") }
        server.answer("voice-room/giveGift") { server.okNow("null") }
        val room = enterRoom()
        until { "小美" in room.seatTexts(R.id.left1) }
        room.seat(R.id.left1).findViewById<View>(R.id.gift).performClick()
        // Moves time on 200 ms before the gift dialog is looked up.
        advance(200)
        val dialog = room.supportFragmentManager.fragments.filterIsInstance<TpRoomGiftToSingleDialog>().single()
        // The dialog asks for the gift list with modelType "7".
        assertEquals("7", server.waitForRequest("gift/list").params["modelType"])
        // the room's gift list arrived: its first gift is the chosen one
        until { GiftController.selectedGift.value?.id == 7 }
        dialog.requireView().findViewById<View>(R.id.sendBorderRight).performClick()
        val sent = server.waitForRequest("voice-room/giveGift").params
        // The gift request names gift 7, her as receiver, this room and an amount of 1.
        assertEquals(listOf("7", "$HER", "$ROOM", "1"), listOf(sent["giftId"], sent["receiveMemberId"], sent["roomNo"], sent["amount"]))
    }

    @Test
    fun cpOnASeatLeadsToACpApplicationWithMyDeclaration() {
        // Her seat carries isShowAddFriend 2; with it her seat's addCp button is expected to
        // become shown.
        server.voiceUser(seats = "[${seat(1, HER, "小美", ""","isShowAddFriend":2""")}]")
        server.answer("cp/cpDetail") { server.ok("""{"otherMemberId":$HER,"otherProfilePicture":"","cpLevel":1,"cpLevelName":"","nextCpLevelName":"","cpIcon":"","maxCpLevel":6}""") }
        server.answer("cp/relation") { server.ok("""{"upgradeStatus":0,"cpMemberId":0}""") }
        server.answer("cp/declaration") { server.ok("null") }
        val room = enterRoom()
        val cp = room.seat(R.id.left1).findViewById<View>(R.id.addCp)
        until { cp.isShown }
        cp.performClick()
        // The CP button first asks for the relation with her, then opens the application screen.
        assertEquals("$HER", server.waitForRequest("cp/relation").params["memberId"])
        val apply = opened<CpApplyReplyActivity>()
        apply.findViewById<EditText>(R.id.xyText).setText("一起看星星")
        apply.findViewById<View>(R.id.confirm).performClick()
        assertEquals("一起看星星", server.waitForRequest("cp/declaration").params["declaration"])
        // Confirming sends the declaration and then starts the CP gift screen for her.
        assertEquals(HER, started(CpSendGiftActivity::class.java).getIntExtra("memberId", 0))
    }

    @Test
    fun leavingTheRoomTellsTheServerAndLeavesTheEngineRoom() {
        server.voiceUser()
        val room = enterRoom()
        // The back button leaves the room: the exit request, the screen closing, the engine
        // leaving its room, and TpCenter no longer busy.
        room.findViewById<View>(R.id.back).performClick()
        assertEquals("$ROOM", server.waitForRequest("voice-room/exit").params["voiceRoomNo"])
        until { room.isFinishing }
        assertNull(engine("roomID"))
        assertFalse(TpCenter.isBusy())
    }

    @Test
    fun openingTheRoomImInAgainKeepsMeInIt() {
        server.voiceUser()
        val room = enterRoom()
        waitForReplies()
        // Opening the same room again from another screen replaces the first screen with a new
        // one.
        TpRoomActivity.start(someScreen(), ROOM)
        val again = opened<TpRoomActivity>()
        settle()
        assertTrue(room.isFinishing)
        assertFalse(again.isFinishing)
        // Both TpCenter and the engine still hold the same room after the old screen finishes.
        assertEquals(ROOM, TpCenter.currentJoinedRoomId)
        assertEquals(ZEGO_ROOM, engine("roomID"))
    }

    @Test
    fun theHostClosingTheRoomClosesItsScreenWithANotice() {
        server.voiceUser()
        val room = enterRoom()
        // An exit status command stands for the room being closed.
        roomSays("voiceRoom:statusChanged", JSONObject().put("type", "exit"))
        until { room.isFinishing }
        assertNull(engine("roomID"))
        // The notice dialog is only checked after 600 ms more.
        advance(600)
        dialogWith("房间已关闭")
    }


    @Test
    fun theBlockListsShowTheKickedAndTheMutedMembers() {
        // Enters with roomRole 1 before opening the block lists.
        server.voiceUser(roomRole = 1)
        server.answer("voice-room/kickedList") { server.okNow("""[{"memberId":$HER,"nickName":"小美","gender":2,"age":22}]""") }
        server.answer("voice-room/mutedList") { server.okNow("""[{"memberId":9010,"nickName":"阿强","gender":1,"age":25}]""") }
        val room = enterRoom()
        val block = TpBlockDialogFragment.newInstance(ROOM).apply { show(room.supportFragmentManager) }
        // The dialog asks for the kicked list, page 1, as soon as it is shown.
        assertEquals("1", server.waitForRequest("voice-room/kickedList").params["pageNo"])
        until { visibleTexts(block.requireView()).any { "小美" in it } }
        // Switching the pager to its second page is what asks for the muted list, again from page
        // 1.
        allViews(block.requireView()).filterIsInstance<ViewPager2>().single().currentItem = 1
        assertEquals("1", server.waitForRequest("voice-room/mutedList").params["pageNo"])
        until { visibleTexts(block.requireView()).any { "阿强" in it } }
    }

    @Test
    fun onlyAKickAimedAtMeTakesMeOutOfTheRoom() {
        server.voiceUser()
        val room = enterRoom()
        // Builds a kick command from the host, member 9009, aimed at the given target.
        fun kick(target: Int) = roomSays("liveRoom:kickMember", JSONObject()
            .put("sender", JSONObject().put("memberId", 9009).put("nickName", "主持人"))
            .put("target", JSONObject().put("memberId", target).put("nickName", "某人")))
        // A kick aimed at her leaves my room open, even after everything settles.
        kick(HER)
        settle()
        assertFalse(room.isFinishing)
        // The same kick aimed at me closes the screen, leaves the engine room and, 600 ms later,
        // shows a notice.
        kick(ME)
        until { room.isFinishing }
        assertNull(engine("roomID"))
        advance(600)
        dialogWith("你已被踢出房间")
    }

    @Test
    fun aRefusedEntryShowsTheServersReasonAndOpensNoRoom() {
        server.voiceUser()
        // The enter request is refused with code 4001 and a reason; that reason must be shown as
        // the toast.
        server.answer("voice-room/enter") { server.refused(4001, "房间已上锁") }
        TpRoomActivity.start(someScreen(), ROOM)
        server.waitForRequest("voice-room/enter")
        until { ShadowToast.showedToast("房间已上锁") }
        settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the started activities until the first null; none of them may be the room screen.
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == TpRoomActivity::class.java.name })
        // No room detail is asked for, no engine room is joined and TpCenter is not busy after a
        // refused entry.
        assertTrue(server.requests.none { it.path == "voice-room/detail" })
        assertNull(engine("roomID"))
        assertFalse(TpCenter.isBusy())
    }
}
