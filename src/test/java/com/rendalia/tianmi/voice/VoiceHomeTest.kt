/*
 * Checks the voice app's home screen: entering a room from its list, creating one's own room, the
 * friends list opening a chat, and withdrawing from the wallet. Each test registers the user and
 * the answers it needs, starts the home screen and taps through it. It then checks the requests
 * with waitForRequest, the engine's state through engine() and the screen's texts. leaveVoiceApp
 * runs after every test, so each one starts outside the voice app.
 */
package com.rendalia.tianmi.voice

import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.call.HER
import com.rendalia.tianmi.call.opened
import com.rendalia.tianmi.call.texts
import com.rendalia.tianmi.call.waitForRequest
import com.rendalia.tianmi.home.rowOf
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.login.waitFor
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.triple.room.TpRoomActivity
import com.rendalia.tianmi.triple.wallet.TpWithdrawActivity
import com.rendalia.tianmi.wallet.latestToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The voice app's home: its list of rooms and entering one, opening one's own room, the friends list, the wallet. */
@RunWith(RobolectricTestRunner::class)
class VoiceHomeTest {

    /**
     * A new server for each test instance.
     */
    @get:Rule
    val server = LocalApiServer()

    @After
    fun leaveTheVoiceApp() = leaveVoiceApp()

    @Test
    fun tappingARoomOfTheListEntersIt() {
        server.voiceUser()
        server.answer("voice-room/list") {
            // The list holds one room, with ROOM as its number.
            server.ok("""[{"voiceRoomNo":$ROOM,"voiceRoomName":"深夜电台","ownerProfilePicture":"","ownerNickName":"阿星","micStatus":0}]""")
        }
        val home = startVoiceHome()
        // The tap goes to the row's cpLayout.
        rowOf(home.window.decorView, "深夜电台").findViewById<View>(R.id.cpLayout).performClick()
        // Entering sends the room number to voice-room/enter before the room screen opens.
        assertEquals("$ROOM", server.waitForRequest("voice-room/enter").params["voiceRoomNo"])
        val room = opened<TpRoomActivity>()
        // The engine joins ZEGO_ROOM, and the room then asks for its mic list by room number.
        assertEquals(ZEGO_ROOM, engine("roomID"))
        assertEquals("$ROOM", server.waitForRequest("voice-room/micList").params["voiceRoomNo"])
        // The room's name reaches the room screen.
        until { "深夜电台" in room.texts() }
    }

    @Test
    fun openingMyOwnRoomCreatesItAndMakesMeItsHost() {
        // roomRole 1 is the user for whom openVoiceButton creates a room.
        server.voiceUser(roomRole = 1)
        val home = startVoiceHome()
        home.findViewById<View>(R.id.openVoiceButton).performClick()
        server.waitForRequest("voice-room/create")
        val room = opened<TpRoomActivity>()
        // The created room's id reaches the room screen as the roomId extra; 0 is only the
        // default.
        assertEquals(ROOM, room.intent.getIntExtra("roomId", 0))
        assertEquals(ZEGO_ROOM, engine("roomID"))
        // The host's menu shows in the room.
        until { room.findViewById<View>(R.id.anchorMenu).isShown }
        // A created room is joined without a voice-room/enter request.
        assertTrue(server.requests.none { it.path == "voice-room/enter" })
    }

    @Test
    fun theFriendsListShowsMyFriendsAndOpensAChat() {
        server.voiceUser()
        server.answer("cp/friendList") {
            server.ok("""[{"memberId":$HER,"nickName":"小美","age":22,"gender":2,"micStatus":1,"cpLevel":2}]""")
        }
        val home = startVoiceHome()
        // The fourth bottom tab, then its second inner tab, shows the friends list.
        home.findViewById<View>(R.id.vTabFour).performClick()
        home.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.view.performClick()
        rowOf(home.window.decorView, "小美").performClick()
        // The chat is opened by an intent whose data URI carries her id as the targetId query
        // parameter.
        val chat = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("$HER", chat.data?.getQueryParameter("targetId"))
        // The first friend-list request asks for page 1.
        assertEquals("1", server.requests.first { it.path == "cp/friendList" }.params["pageNo"])
    }

    @Test
    fun aGirlWithdrawsHerStarLightToHerAlipay() {
        server.voiceUser(gender = 2)
        server.answer("charge/getChargeData") {
            // starLightCashBalance 52 is the amount the wallet shows, as 52元.
            server.ok("""{"starLightBalance":5200,"starLightCashBalance":52,"bindZfbFlag":1,"bindBankFlag":0,"recommendWithdrawType":2}""")
        }
        server.answer("withdraw/apply") { server.ok("null") }
        val home = startVoiceHome()
        home.findViewById<View>(R.id.vTabFive).performClick()
        home.findViewById<View>(R.id.walletLayout).performClick()
        val wallet = opened<TpWithdrawActivity>()
        until { "52元" in wallet.texts() }
        wallet.findViewById<EditText>(R.id.withdrawMoney).setText("50")
        wallet.findViewById<View>(R.id.aliPayButton).performClick()
        wallet.findViewById<View>(R.id.withdrawButton).performClick()
        val apply = server.waitForRequest("withdraw/apply").params
        // withdrawUsd is the typed 50, withdrawType 2 follows the aliPayButton tap, and
        // balanceType is 0.
        assertEquals(listOf("50", "2", "0"), listOf(apply["withdrawUsd"], apply["withdrawType"], apply["balanceType"]))
        until { latestToast() == "提现申请已提交" }
    }
}
