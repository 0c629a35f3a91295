/*
 * Opens the quick chat dialog screen over a conversation list, then checks that it shows the
 * peer's seeded message and sends a trimmed reply exactly once. QuickChatDialogActivity.start
 * takes only the member id, and the intent it starts is caught on the host list screen's shadow,
 * so the host must be built first. Each screen is destroyed in a finally block, so none outlives
 * the test.
 */
package com.rendalia.tianmi.im

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.rendalia.tianmi.R
import com.rendalia.tianmi.im.ImTesting.connect
import com.rendalia.tianmi.im.ImTesting.idle
import com.rendalia.tianmi.im.ImTesting.receive
import com.rendalia.tianmi.im.ImTesting.waitFor
import com.rendalia.tianmi.main.letter.TMChatFragment
import com.rendalia.tianmi.main.letter.quick.QuickChatDialogActivity
import com.rendalia.tianmi.sdk.rong.conversation.ui.ConversationListActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The quick chat dialog: the chat with one user over the current screen, with a one-line reply. */
@RunWith(RobolectricTestRunner::class)
class QuickChatTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun quickChatShowsTheChatAndSendsTheReply() {
        connect(server, 1501)
        receive(200501, TextMessage.obtain("在忙吗"))
        server.answer("privateChat/privateDeduction") { server.ok("null") }
        val app = RuntimeEnvironment.getApplication()
        // The host exists only so that the start has a current screen; it is destroyed right after
        // the dialog screen is built, whether or not that succeeds.
        val host = Robolectric.buildActivity(ConversationListActivity::class.java, Intent(app, ConversationListActivity::class.java)).setup()
        val screen = try {
            QuickChatDialogActivity.start(200501)
            Robolectric.buildActivity(QuickChatDialogActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        } finally {
            host.pause().stop().destroy()
        }
        try {
            val quick = screen.get()
            idle(300)
            // quickChatDisplaying is the class-wide flag that the screen sets while it is showing.
            assertTrue(QuickChatDialogActivity.quickChatDisplaying)
            val chat = quick.supportFragmentManager.findFragmentById(R.id.conversation) as TMChatFragment
            assertEquals(listOf("在忙吗"), chat.messageAdapter.datas.map { (it.content as TextMessage).content })

            // nothing typed: nothing is sent. A refusing reply to the screen's own requests (member/memberDetail of
            // 200501) toasts its message too while the App that the reply rules hold is in the foreground, as an
            // earlier test leaves it: tap once all replies are in, so that the toast read is this tap's
            waitForReplies()
            // An empty input is refused with a toast and makes no request.
            quick.findViewById<View>(R.id.inputSend).performClick()
            idle()
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

            // The leading and trailing spaces are trimmed before sending, so "  马上到 " goes out as
            // "马上到".
            quick.findViewById<EditText>(R.id.input).setText("  马上到 ")
            quick.findViewById<View>(R.id.inputSend).performClick()
            val sent = waitFor { server.requests.firstOrNull { it.path == "privateChat/privateDeduction" } }
            assertEquals("200501", sent.params["chatMemberId"])
            assertEquals("马上到", sent.params["content"])
            assertEquals("", quick.findViewById<EditText>(R.id.input).text.toString())
            // Exactly one deduction request: the empty tap sent nothing, and the reply was not
            // sent twice.
            assertEquals(1, server.requests.count { it.path == "privateChat/privateDeduction" })
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
