/*
 * Drives the private chat screen under Robolectric against a LocalApiServer that records each
 * request and answers chosen paths with canned JSON. Each test signs a member in with connect,
 * seeds incoming messages with receive, and opens the chat through openChat. It then taps views
 * and waits on the recorded requests or on the chat's message rows. Every screen a test builds
 * goes into screens, which is torn down after the test. App-wide switches such as the app type are
 * restored in finally blocks, because they outlive the test.
 */
package com.rendalia.tianmi.im

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.R
import com.rendalia.tianmi.im.ImTesting.click
import com.rendalia.tianmi.im.ImTesting.connect
import com.rendalia.tianmi.im.ImTesting.idle
import com.rendalia.tianmi.im.ImTesting.receive
import com.rendalia.tianmi.im.ImTesting.texts
import com.rendalia.tianmi.im.ImTesting.waitFor
import com.rendalia.tianmi.main.game.GameEnterView
import com.rendalia.tianmi.main.game.GameMainDialog
import com.rendalia.tianmi.main.game.egg.EggActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.letter.TMChatFragment
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.letter.template.CustomImageMessage
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.sdk.rong.conversation.RongConversationManager
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.triple.conversation.widgets.PrivateChatTitleV2Layout
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel
import io.rong.imlib.model.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The private chat screen: what it shows, sending text, photos and bag gifts from it. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatTest {

    /**
     * As a JUnit rule, the server is set up before each test and torn down after it, so answers
     * and recorded requests never carry over between tests.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Every activity controller a test builds; closeScreens pauses, stops and destroys them in the
     * order they were added, so no chat survives into the next test, even one whose assertions
     * failed.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    /** The chat as the app opens it (ConversationActivity.startPrivateChat, through the manifest's rong:// filter). */
    private fun openChat(memberId: Int, beforeCreate: (ConversationActivity) -> Unit = {}): ConversationActivity {
        // The start intent is not built by hand: startPrivateChat fires it on the application and
        // the shadow catches it, so the chat opens with the extras and URI the app itself uses.
        val app = RuntimeEnvironment.getApplication()
        ConversationActivity.startPrivateChat(app, memberId, "")
        val intent = shadowOf(app).nextStartedActivity
        // The package manager resolves the intent against the manifest, and setClassName pins the
        // match so buildActivity gets a concrete class; the !! fails the test if nothing matches.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        intent.setClassName(app, target)
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, intent).also { screens.add(it) }
        // beforeCreate runs on the activity before onCreate, so a test can attach observers before
        // the screen starts loading; the default does nothing.
        beforeCreate(controller.get())
        // setup runs create, start, resume and visible; idle(300) then lets the screen's first
        // loads land before the test reads it.
        return controller.setup().get().also { idle(300) }
    }

    /**
     * The rows are the adapter data of the TMChatFragment held in R.id.conversation; the cast
     * fails if that container holds any other fragment.
     */
    private fun rows(chat: ConversationActivity) =
        (chat.supportFragmentManager.findFragmentById(R.id.conversation) as TMChatFragment).messageAdapter.datas

    /**
     * The send path that text and photos go through, as the tests below show by their privateType
     * values.
     */
    private fun sendRequests() = server.requests.filter { it.path == "privateChat/privateDeduction" }

    /**
     * Only canSendType varies; every other field of the detail is zero or empty.
     */
    private fun detail(canSendType: Int) = server.answer("privateChat/privateDeatil") {
        server.ok("""{"isCustomerService":0,"canSendType":$canSendType,"gift":{},"levelDescribe":"","todayAddIntimacy":0,
            "todayTotalAddIntimacy":0,"reserveIntimacy":0,"expLevelList":[],"userType":0}""")
    }

    @Test
    fun chatShowsItsMessagesAndSendsTypedText() {
        // Member 1301 is the signed-in side and 200301 the peer, whose message is seeded before
        // the chat opens, so it must be the only row.
        connect(server, 1301)
        receive(200301, io.rong.message.TextMessage.obtain("你好呀"))
        // ok("null") makes the send succeed with no payload.
        server.answer("privateChat/privateDeduction") { server.ok("null") }
        val chat = openChat(200301)
        assertEquals(listOf("你好呀"), rows(chat).map { (it.content as io.rong.message.TextMessage).content })

        chat.findViewById<EditText>(R.id.editMsg).setText("今晚有空吗")
        chat.findViewById<View>(R.id.btnSend).performClick()
        // waitFor repeats its block until it gives non-null, so sent is the first deduction
        // request once it has arrived.
        val sent = waitFor { sendRequests().firstOrNull() }
        assertEquals("200301", sent.params["chatMemberId"])
        assertEquals("今晚有空吗", sent.params["content"])
        // Text goes out as privateType "0"; the album test sees "1" for a photo.
        assertEquals("0", sent.params["privateType"])
        assertEquals("", chat.findViewById<EditText>(R.id.editMsg).text.toString())
    }

    @Test
    fun voiceAppChatSendsThroughTheCpChat() {
        connect(server, 1361)
        // The app type is global state, so it is put back to 0 in finally even when an assertion
        // fails.
        AppUserController.setAppType(1)
        try {
            server.answer("cp/privateChat") { server.ok("null") }
            val chat = openChat(200361)
            // With app type 1, the toolbar's first child is the V2 title layout.
            assertTrue(chat.findViewById<ViewGroup>(R.id.toolbarParent).getChildAt(0) is PrivateChatTitleV2Layout)
            chat.findViewById<EditText>(R.id.editMsg).setText("hello 123")
            chat.findViewById<View>(R.id.btnSend).performClick()
            val sent = waitFor { server.requests.firstOrNull { it.path == "cp/privateChat" } }
            assertEquals("200361", sent.params["chatMemberId"])
            assertEquals("hello 123", sent.params["content"])
            // With this app type, the send goes only through cp/privateChat: nothing reaches the
            // deduction path.
            assertEquals(emptyList<Any>(), sendRequests())
        } finally {
            AppUserController.setAppType(0)
        }
    }

    @Test
    fun lettersAndDigitsWaitForTheLevelThatAllowsThem() {
        connect(server, 1311)
        // With this canSendType, the assertions below expect mixed letters and digits to be held
        // back while plain text goes out.
        detail(canSendType = 2)
        server.answer("privateChat/privateDeduction") { server.ok("null") }
        val chat = openChat(200311)
        // until the chat's detail has come, the panel judges the text by a default level that allows letters and
        // digits: type once this chat's own detail is in
        waitFor { ViewModelProvider(chat)[PrivateChatViewModel::class.java].privateDetail.value }
        val edit = chat.findViewById<EditText>(R.id.editMsg)
        edit.setText("wx12345")
        chat.findViewById<View>(R.id.btnSend).performClick()
        // the button takes one tap in 700 ms
        idle(800)
        // A refused text makes no request and stays in the input, so the user can edit it.
        assertEquals(emptyList<Any>(), sendRequests())
        assertEquals("wx12345", edit.text.toString())

        edit.setText("周末见")
        chat.findViewById<View>(R.id.btnSend).performClick()
        // This tap comes after the 800 ms idle, so the one-tap guard lets it through.
        assertEquals("周末见", waitFor { sendRequests().firstOrNull() }.params["content"])
    }

    @Test
    fun albumPhotoShowsInTheChatAndIsSent() {
        connect(server, 1321)
        // One photo: id 31, 720 wide and 1280 high.
        server.answer("member/headImageList") {
            server.ok("""[{"imageId":31,"headImageUrl":"https://static.example/p31.jpg","width":720,"height":1280,"status":1,"type":0}]""")
        }
        server.answer("privateChat/privateDeduction") { server.ok("null") }
        val chat = openChat(200321)

        // The album button opens a chooser dialog; its entry starts NewAlbumEditActivity, which
        // Robolectric does not launch by itself, so the test builds it from the caught intent.
        chat.findViewById<View>(R.id.layAlbum).performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "我的靓照")
        val albumIntent = shadowOf(chat).nextStartedActivity
        assertEquals(NewAlbumEditActivity::class.java.name, albumIntent.component?.className)
        // Added to screens so that it is destroyed after the test too.
        val album = Robolectric.buildActivity(NewAlbumEditActivity::class.java, albumIntent).also { screens.add(it) }.setup().get()
        // The mask exists only once the photo list has loaded; tapping it selects the single
        // photo, and complete sends it, as the request below shows.
        waitFor { album.findViewById<View>(R.id.checkBoxMask) }.performClick()
        album.findViewById<View>(R.id.completeButton).performClick()

        val sent = waitFor { sendRequests().firstOrNull() }
        assertEquals("200321", sent.params["chatMemberId"])
        assertEquals("1", sent.params["privateType"])
        assertEquals("31", sent.params["contentId"])
        // content packs the photo's URL with its width and height, joined by '#': the URL, then
        // "#720#1280".
        assertEquals("https://static.example/p31.jpg#720#1280", sent.params["content"])
        // The row is read only once it is SENT, that is, after the server's answer has been
        // applied.
        val row = waitFor { rows(chat).lastOrNull()?.takeIf { it.sentStatus == Message.SentStatus.SENT } }
        assertEquals(31, (row.content as CustomImageMessage).contentId)
        // The localMsgId sent to the server is the local row's message id, which links the two.
        assertEquals(sent.params["localMsgId"], row.messageId.toString())
        // the conversation list shows it as the latest message
        assertEquals("[图片]", waitFor { RongConversationManager.getConversation("200321") }.getContentSummary(chat).toString())
    }

    @Test
    fun photoTheServerRefusesIsMarkedFailed() {
        connect(server, 1331)
        // A body with a nonzero code, rather than ok(...), makes the server refuse the send.
        server.answer("privateChat/privateDeduction") { """{"code":20001,"message":"余额不足","data":null}""" }
        val chat = openChat(200331)
        // The image is sent through RongIMMessageSender directly, skipping the album, with the
        // same packed URL#width#height content.
        com.rendalia.tianmi.sdk.rong.RongIMMessageSender.sendImageMessage(200331,
            listOf(com.rendalia.tianmi.sdk.rong.RongIMMessageSender.Image(32, "https://static.example/p32.jpg#400#400", 0)))
        // A refused send leaves its row FAILED with progress 0.
        val row = waitFor { rows(chat).lastOrNull()?.takeIf { it.sentStatus == Message.SentStatus.FAILED } }
        assertEquals(0, (row.content as CustomImageMessage).progress)
    }

    @Test
    fun girlSendsHerBagGiftFromThePanel() {
        // gender 2 puts the signed-in member on the side whose panel shows the bag gift count.
        connect(server, 1341, gender = 2)
        // left is shared by both answers: signGift reports it as the count, and each sendGift
        // lowers it. So 2 is shown first, and after one send a new signGift fetch reports 1.
        var left = 2
        server.answer("memberBag/signGift") { server.ok("""{"giftId":7,"giftCount":$left}""") }
        server.answer("memberBag/sendGift") { left--; server.ok("null") }
        val chat = openChat(200341)
        val count = chat.findViewById<TextView>(R.id.xiaoAiXinCount)
        // Waiting for "2" makes sure the tap comes after the count has loaded.
        waitFor { count.text.toString().takeIf { it == "2" } }

        chat.findViewById<View>(R.id.layWechat).performClick()
        val sent = waitFor { server.requests.firstOrNull { it.path == "memberBag/sendGift" } }
        assertEquals("7", sent.params["giftId"])
        assertEquals("200341", sent.params["receiveMemberId"])
        assertEquals("1", sent.params["amount"])
        // The count only becomes "1" if the panel fetches signGift again after the send.
        waitFor { count.text.toString().takeIf { it == "1" } }
    }

    @Test
    fun gameBannerOpensTheGameMenuAndAGameOpensOnceItIsNotCooling() {
        connect(server, 1371)
        // Five games with types 1 to 5; the menu must list every name before anything is tapped.
        val games = listOf(1 to "转盘", 2 to "砸蛋", 3 to "猜拳", 4 to "猜数字", 5 to "挖矿")
        server.answer("game/luckLottery/gamesList") {
            server.ok(games.joinToString(",", "[", "]") { (type, name) -> """{"gameType":$type,"gameName":"$name","pictureUrl":""}""" })
        }
        // The cooling check answers with null data, so the game is treated as not cooling and
        // opens.
        server.answer("game/littleGames/getGameIsCooling") { server.ok("null") }
        val chat = openChat(200371)

        // The banner has a child only once the game list has loaded; tapping it shows
        // GameMainDialog.
        waitFor { chat.findViewById<GameEnterView>(R.id.gameImage).getChildAt(0) }.performClick()
        val menu = ShadowDialog.getLatestDialog() as GameMainDialog
        waitFor { texts(menu.window!!.decorView).takeIf { it.containsAll(games.map { it.second }) } }

        click(menu.window!!.decorView, "砸蛋")
        // The tapped entry's gameType, 2 for the second game, is what goes to the cooling check.
        assertEquals("2", waitFor { server.requests.firstOrNull { it.path == "game/littleGames/getGameIsCooling" } }.params["gameType"])
        // Each poll pops one started intent and discards any that are not the egg screen, until
        // EggActivity's intent comes.
        val egg = waitFor { shadowOf(chat).nextStartedActivity?.takeIf { it.component?.className == EggActivity::class.java.name } }
        // The egg screen gets the chat's peer as TARGET_ID; the default 0 would fail the check.
        assertEquals(200371, egg.getIntExtra(EggActivity.TARGET_ID, 0))
    }

    @Test
    fun giftSheSentJustBeforeStillPlaysWhenTheChatOpens() {
        connect(server, 1351)
        // The two gifts differ only in srcUrl, so the played list shows which one ran.
        fun gift(url: String) = PrivateGiftMessage("""{"giftId":5,"giftName":"玫瑰","dynamicEffect":"svga","srcUrl":"$url","giftAmount":1}""".toByteArray())
        // The first gift is received 10 * 60 * 1000 ms, ten minutes, before now, and the second
        // now; only the recent one is expected to play.
        receive(200351, gift("https://static.example/old.svga"), System.currentTimeMillis() - 10 * 60 * 1000)
        receive(200351, gift("https://static.example/new.svga"))
        val played = ArrayList<String>()
        // The observer is attached before onCreate so that a play started while the chat is
        // created is not missed; null values are skipped.
        openChat(200351) { chat -> ViewModelProvider(chat)[BigGiftViewModel::class.java].playing.observeForever { it?.let { played.add(it.url) } } }
        idle(500)
        assertEquals(listOf("https://static.example/new.svga"), played)
    }
}
