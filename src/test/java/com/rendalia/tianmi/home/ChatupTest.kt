/*
 * Tests chat-up: a boy greeting girls from the home list, the daily free chat-up dialog, and a
 * girl's chat-up cards and voice card. Each test registers server answers before it opens the
 * home, then drives the rows through their texts and checks the requests the server recorded and
 * what the screen shows. openFreeChatUp marks the earlier daily dialogs as done, so the free
 * chat-up is the next dialog the home shows. Some answers are mutable, such as the card list, so a
 * later request sees the changed data.
 */
package com.rendalia.tianmi.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.chatup.AddChatupActivity
import com.rendalia.tianmi.main.chatup.ChatUpCoverListActivity
import com.rendalia.tianmi.main.chatup.ChatupSettingsActivity
import com.rendalia.tianmi.main.chatup.freev2.FreeChatUpDialogFragment
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** Chat-up: a boy greeting a girl of the home list, the daily free chat-up, a girl's chat-up cards. */
@RunWith(RobolectricTestRunner::class)
class ChatupTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun boyGreetsAGirlOfTheHomeList() {
        server.signIn(gender = 1)
        // Only page 1 has girls, and every later page is empty, so the list stops loading.
        server.answer("square/api/page") {
            if (it["pageNo"] != "1") server.ok("[]") else server.ok("""[{"memberId":2101,"nickName":"小雨","chatUpStatus":0},{"memberId":2102,"nickName":"小雪","chatUpStatus":0}]""")
        }
        server.answer("privateChat/chatUp") {
            // 2101 is greeted; anyone else gets code 20022, the refusal whose toast the test waits
            // for.
            if (it["chatMemberId"] == "2101") server.ok("null") else """{"code":20022,"message":"","data":null}"""
        }
        val home = startHome()
        val rain = rowOf(home.window.decorView, "小雨").findViewById<View>(R.id.chatUpButton)
        rain.performClick()
        // The row is looked up again on every check, because the list may rebind it after the
        // greeting.
        until { !rowOf(home.window.decorView, "小雨").findViewById<View>(R.id.chatUpButton).isShown }
        assertTrue(rowOf(home.window.decorView, "小雨").findViewById<View>(R.id.letterButton).isShown)

        // a girl who refuses greetings says so, and the button stays
        rowOf(home.window.decorView, "小雪").findViewById<View>(R.id.chatUpButton).performClick()
        // Waits for this exact toast; an earlier toast with other text does not count.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "应对方要求发起打招呼失败" } }
        assertTrue(rowOf(home.window.decorView, "小雪").findViewById<View>(R.id.chatUpButton).isShown)
        // Both greetings were sent, in the order of the taps, whichever way each one ended.
        assertEquals(listOf("2101", "2102"), server.requests.filter { it.path == "privateChat/chatUp" }.map { it.params["chatMemberId"] })
    }

    /** Signs boy [id] in and opens the home, whose next dialog is the free chat-up offering [girls]. */
    private fun openFreeChatUp(id: Int, girls: String): android.app.Dialog {
        server.signIn(gender = 1, id = id)
        // today's label choice and sign-in are done, so the free chat-up is the home's next dialog
        Util.spWrite("first_BoyLabel_$id", "first_BoyLabel_$id")
        Util.spWrite("dailySign_$id", TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd"), "userInfo")
        // fateStatus 0 and the button text are the todayFate answer the free chat-up dialog is
        // shown with.
        server.answer("square/api/todayFate") { server.ok("""{"fateStatus":0,"fateTime":0,"fateButton":"一键搭讪"}""") }
        server.answer("privateChat/recommendChatUpGirlList") { server.ok(girls) }
        val home = startHome() as FragmentActivity
        // the home's dialogs start 200 ms after its window is attached
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Repeats until the fragment is attached and its dialog exists.
        return waitFor { home.supportFragmentManager.fragments.filterIsInstance<FreeChatUpDialogFragment>().firstOrNull()?.dialog }
    }

    @Test
    fun dailyFreeChatUpGreetsTheChosenGirls() {
        server.answer("privateChat/batchChatUp") { server.ok("null") }
        val dialog = openFreeChatUp(1002, """{"anchorNumber":2,"memberList":[{"memberId":2201,"nickName":"阿兰"},{"memberId":2202,"nickName":"阿梅"}]}""")
        // Tapping a girl's name deselects her.
        waitFor { findText(dialog.window!!.decorView, "阿梅") }.performClick() // leaves her out
        waitFor { findText(dialog.window!!.decorView, "一键搭讪") }.performClick()
        until { !dialog.isShowing }
        // There is exactly one batch request, and it names only the girl who stays selected.
        assertEquals("2201", server.requests.single { it.path == "privateChat/batchChatUp" }.params["chatMemberId"])
    }

    @Test
    fun failedChatUpRequestsCloseTheirLoadingDialogs() {
        // Both requests fail with code 1, so neither screen gets data.
        server.answer("privateChat/batchChatUp") { """{"code":1,"message":"服务繁忙","data":null}""" }
        server.answer("privateChat/coverList") { """{"code":1,"message":"服务繁忙","data":null}""" }
        // True while any LoadingDialog is still on screen.
        fun loading() = ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing }
        val dialog = openFreeChatUp(1005, """{"anchorNumber":1,"memberList":[{"memberId":2301,"nickName":"阿竹"}]}""")
        waitFor { findText(dialog.window!!.decorView, "一键搭讪") }.performClick()
        settle()
        // the free chat-up stays open to send again
        assertTrue(dialog.isShowing)
        // After a failure, the loading dialog has to close even though the free chat-up stays
        // open.
        assertFalse(loading())

        // The cover list screen asks privateChat/coverList on start, which fails, and its loading
        // dialog must close too.
        Robolectric.buildActivity(ChatUpCoverListActivity::class.java).setup()
        settle()
        assertFalse(loading())
    }

    @Test
    fun girlSetsHerQuickChatUpAndDeletesACard() {
        // A var, so the delete handler can replace it and the next list request returns only card
        // 32.
        var cards = """[{"chatUpId":31,"chatType":0,"chatContent":"你好呀","status":1,"quickEnable":0},
            {"chatUpId":32,"chatType":0,"chatContent":"在忙吗","status":0,"quickEnable":0}]"""
        server.signIn(gender = 2, id = 1003)
        server.answer("privateChat/chatUpSetList") { server.ok(cards) }
        server.answer("privateChat/quickChatUp") { server.ok("null") }
        server.answer("privateChat/deleteChatUp") {
            cards = """[{"chatUpId":32,"chatType":0,"chatContent":"在忙吗","status":0,"quickEnable":0}]"""
            server.ok("null")
        }
        val home = startHome()
        home.findViewById<View>(R.id.vTabFive).performClick()
        val settings = home.open<ChatupSettingsActivity> { waitFor { it.findViewById<View>(R.id.conMineGirlSayHi) }.performClick() }
        val hello = rowOf(settings.window.decorView, "你好呀")
        // a card under review can't be deleted yet
        val busyDelete = rowOf(settings.window.decorView, "在忙吗").findViewById<TextView>(R.id.checkAndDeleteButton)
        assertEquals("审核中", busyDelete.text.toString())
        assertFalse(busyDelete.isEnabled)

        hello.findViewById<View>(R.id.defaultChatUp).performClick()
        until { rowOf(settings.window.decorView, "你好呀").findViewById<TextView>(R.id.defaultChatUp).text == "当前快捷搭讪" }
        // Making a card the quick chat-up sends its chatUpId, here 31.
        assertEquals("31", server.requests.single { it.path == "privateChat/quickChatUp" }.params["chatUpId"])

        rowOf(settings.window.decorView, "你好呀").findViewById<View>(R.id.checkAndDeleteButton).performClick()
        // The card disappears once the list has been fetched again without it.
        until { findText(settings.window.decorView, "你好呀") == null }
        assertEquals("31", server.requests.single { it.path == "privateChat/deleteChatUp" }.params["chatUpId"])

        // the header's button opens the editor of a new card
        settings.findViewById<View>(R.id.addChatUpButton).performClick()
        val add = shadowOf(settings).nextStartedActivity
        assertEquals(AddChatupActivity::class.java.name, add.component?.className)
        // The new-card editor is started with CHATUP_VERSION 2.
        assertEquals(2, add.getIntExtra("CHATUP_VERSION", 0))
    }

    @Test
    fun girlHearsAVoiceCardOnTheFirstTap() {
        // The server serves 64 bytes under the path in the card's voiceUrl.
        server.files["chatup/v41.aac"] = ByteArray(64)
        server.signIn(gender = 2, id = 1003)
        server.answer("privateChat/chatUpSetList") {
            server.ok("""[{"chatUpId":41,"chatType":2,"chatContent":"听听我的声音","voiceUrl":"https://static.example/chatup/v41.aac","voiceDuration":6,"status":1,"quickEnable":0}]""")
        }
        val home = startHome()
        home.findViewById<View>(R.id.vTabFive).performClick()
        val settings = home.open<ChatupSettingsActivity> { waitFor { it.findViewById<View>(R.id.conMineGirlSayHi) }.performClick() }
        // Where the app stores voice clips: files/voice under the parent of the external cache
        // directory.
        val clip = File(settings.externalCacheDir!!.parent, "files/voice/v41.aac")
        // ShadowMediaPlayer plays only data sources that have registered media info, here 6000 ms
        // long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.absolutePath), ShadowMediaPlayer.MediaInfo(6000, 0))

        // the clip is not on the phone yet: it is fetched, then played
        rowOf(settings.window.decorView, "听听我的声音").findViewById<View>(R.id.voice).performClick()
        // The first tap fetches the missing clip and then plays it, which moves
        // currentPlayingPosition to 1.
        until { settings.currentPlayingPosition == 1 }
        assertTrue(clip.isFile)
    }
}
