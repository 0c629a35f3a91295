/*
 * Checks that every app-defined IM message type in the list survives a round trip through the IM
 * store and renders through its own chat template. The first test fills every field a type encodes
 * with a non-default value, inserts one message of each type into a private conversation, reads
 * the history back and compares the encoded JSON key by key. The second test inserts one incoming
 * message for each type that has a template, opens the chat, and renders every row, collecting
 * rows that show the fallback text or throw. The third test checks that a list row reused after a
 * coupon tip shows the next message's time. Each test connects with its own member number, and the
 * first two report every failure in one list rather than stopping at the first.
 */
package com.rendalia.tianmi.im

import android.view.View
import android.widget.ListView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.im.ImTesting.connect
import com.rendalia.tianmi.im.ImTesting.idle
import com.rendalia.tianmi.im.ImTesting.receive
import com.rendalia.tianmi.im.ImTesting.texts
import com.rendalia.tianmi.im.ImTesting.waitFor
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.letter.template.AiAssociateRecommendMessage
import com.rendalia.tianmi.main.letter.template.AiInsertTextMessage
import com.rendalia.tianmi.main.letter.template.AiSceneMessage
import com.rendalia.tianmi.main.letter.template.ChargeTipsMessage
import com.rendalia.tianmi.main.letter.template.CommonTextMessage
import com.rendalia.tianmi.main.letter.template.CouponsTipsMessage
import com.rendalia.tianmi.main.letter.template.CpTagMessage
import com.rendalia.tianmi.main.letter.template.CustomImageMessage
import com.rendalia.tianmi.main.letter.template.CustomVideoMessage
import com.rendalia.tianmi.main.letter.template.DynamicTipsMessage
import com.rendalia.tianmi.main.letter.template.FateBellMessage
import com.rendalia.tianmi.main.letter.template.GroupRedEnvelopeMessage
import com.rendalia.tianmi.main.letter.template.LeftTipsMessage
import com.rendalia.tianmi.main.letter.template.NormalNotificationMessage
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.main.letter.template.Remind1v1Message
import com.rendalia.tianmi.main.letter.template.RemindGiftMessage
import com.rendalia.tianmi.main.letter.template.SHTipMessage
import com.rendalia.tianmi.main.letter.template.SuperFateMessage
import com.rendalia.tianmi.main.letter.template.TpRoomInviteMessage
import com.rendalia.tianmi.main.letter.template.TranslucentMsg
import com.rendalia.tianmi.main.letter.template.TransparentMsg
import com.rendalia.tianmi.main.letter.template.UserInfoCardMessage
import com.rendalia.tianmi.main.letter.template.VvCallMessage
import com.rendalia.tianmi.testing.LocalApiServer
import io.rong.imkit.RongContext
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app's own message types as RongIMManager2 registers them, through the IM store and the chat's rows. */
@RunWith(RobolectricTestRunner::class)
class MessageTypesTest {

    /**
     * A fresh local API server for each test; connect and openChat run the app against it.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Both tests iterate this list, so a type added here is checked in both of them; the first
     * counts 24 inserts against a history page of 100.
     */
    private val types = listOf(
        CommonTextMessage::class.java, CustomImageMessage::class.java, CustomVideoMessage::class.java,
        PrivateGiftMessage::class.java, GroupRedEnvelopeMessage::class.java, NormalNotificationMessage::class.java,
        TranslucentMsg::class.java, TransparentMsg::class.java, UserInfoCardMessage::class.java,
        AiInsertTextMessage::class.java, AiAssociateRecommendMessage::class.java, AiSceneMessage::class.java,
        ChargeTipsMessage::class.java, CouponsTipsMessage::class.java, CpTagMessage::class.java,
        DynamicTipsMessage::class.java, FateBellMessage::class.java, LeftTipsMessage::class.java,
        Remind1v1Message::class.java, RemindGiftMessage::class.java, SHTipMessage::class.java,
        SuperFateMessage::class.java, TpRoomInviteMessage::class.java, VvCallMessage::class.java
    )

    /**
     * Every listed type must have a public constructor taking the raw payload bytes, or
     * getConstructor throws and the test fails before any insert.
     */
    private fun decode(type: Class<out MessageContent>, json: JSONObject) =
        type.getConstructor(ByteArray::class.java).newInstance(json.toString().toByteArray())

    /** A payload as the server sends it carries these numbers; without them some types cannot encode again (NaN). */
    private fun blank() = JSONObject().put("messagePrice", 0).put("nickSpanSize", 0).put("nickSpanStrokeSize", 0)

    /**
     * Comparisons are made on what encode writes, parsed back as UTF-8 JSON, not on the objects'
     * fields.
     */
    private fun json(content: MessageContent) = JSONObject(String(content.encode(), Charsets.UTF_8))

    /** A value of its own for each field that a message writes, of the field's own kind. */
    private fun valueFor(key: String, old: Any): Any = when (old) {
        is String -> "v-$key"
        is Boolean -> !old
        is Int, is Long -> 7
        is Double, is Float -> 2.5
        is JSONObject, is JSONArray -> old
        else -> "v-$key"
    }

    @Test
    fun everyFieldAMessageWritesComesBackFromTheStore() {
        // The member number 1401 is used only by this test.
        connect(server, 1401)
        // Each type takes two decodes: the first, from the blank payload, shows which keys the
        // type writes, and the second builds the message from those keys with new values. For
        // example, messagePrice goes from 0 to 7 and a string key k becomes "v-k".
        val sent = types.associateWith { type ->
            val filled = json(decode(type, blank()))
            // The keys are copied to a list first so that put never runs while the JSONObject's
            // key iterator is open.
            filled.keys().asSequence().toList().forEach { filled.put(it, valueFor(it, filled.get(it))) }
            decode(type, filled)
        }
        // All types go to the same conversation as sent outgoing messages, so a single history
        // read returns all of them.
        sent.values.forEach { RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, "200401", Message.SentStatus.SENT, it, null) }
        var stored: List<Message>? = null
        // A count of 100 covers the 24 inserted messages. On error stored stays null and nothing
        // is read back.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "200401", -1, 100, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(t: List<Message>) { stored = t }
            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
        // Messages are keyed by the class the store decoded them into. A message that comes back
        // as some other class cannot be found under its own type later.
        val back = waitFor { stored }.associateBy { it.content.javaClass }

        val lost = ArrayList<String>()
        sent.forEach { (type, content) ->
            val decoded = back[type]?.content
            // A missing entry means the store did not hand back this type at all, so its fields
            // are not compared.
            if (decoded == null) {
                lost.add("${type.simpleName}: not registered")
                return@forEach
            }
            val want = json(content)
            val got = json(decoded)
            // Only keys the sent message wrote are checked, by string form. A key missing on read
            // gives null and is reported, for example "CouponsTipsMessage.messagePrice"; extra
            // keys read back are ignored.
            want.keys().forEach { key -> if (want.get(key).toString() != got.opt(key)?.toString()) lost.add("${type.simpleName}.$key") }
        }
        // Comparing with an empty list makes the failure message name every lost type and field at
        // once.
        assertEquals(emptyList<String>(), lost)
    }

    /** The private chat with [memberId], opened as the app opens it. */
    private fun openChat(memberId: Int): ActivityController<ConversationActivity> {
        // startPrivateChat is called only so the intent it starts can be captured, which keeps the
        // extras it sets.
        val app = RuntimeEnvironment.getApplication()
        ConversationActivity.startPrivateChat(app, memberId, "")
        // setClass pins the captured intent to ConversationActivity before Robolectric builds the
        // activity from it.
        val intent = shadowOf(app).nextStartedActivity.setClass(app, ConversationActivity::class.java)
        // setup moves the activity through create, start and resume, so the message list loads as
        // it does on a device.
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
    }

    @Test
    fun chatShowsEachTypeThroughItsTemplate() {
        connect(server, 1411)
        // Types with no template are left out, so the row count below has to equal the number of
        // inserted messages.
        val shown = types.filter { RongContext.getInstance().getMessageTemplate(it) != null }
        shown.forEach { type ->
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "200411", "200411", Message.ReceivedStatus(0),
                decode(type, blank()), System.currentTimeMillis(), null)
        }
        // The chat is opened after the inserts so that its first load already holds every message.
        val controller = openChat(200411)
        try {
            idle(300)
            val list = controller.get().findViewById<ListView>(R.id.rc_list)
            assertEquals(shown.size, list.adapter.count)
            // Each row is built with no view to reuse, so a fault cannot come from an earlier
            // row's view.
            val faults = (0 until list.adapter.count).mapNotNull {
                val type = list.adapter.getItem(it).let { row -> (row as io.rong.imkit.model.UIMessage).content.javaClass.simpleName }
                try {
                    // shownOnly = false also searches hidden views, so a fallback text hidden by
                    // layout is still caught. Catching the exception lets the remaining rows still
                    // be checked, and the report names the first frame from the app's own code.
                    if ("当前版本暂不支持查看此消息" in texts(list.adapter.getView(it, null, list), shownOnly = false)) "$type: no template" else null
                } catch (e: Exception) {
                    "$type: $e at ${e.stackTrace.firstOrNull { frame -> frame.className.startsWith("com.rendalia") }}"
                }
            }
            assertEquals(emptyList<String>(), faults)
        } finally {
            // The activity is torn down even when an assertion fails, so the next test starts
            // without it.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aRowReusedAfterACouponTipShowsTheTimeOfItsNextMessage() {
        connect(server, 1421)
        // The tip is dated an hour earlier, so the text that follows it is far enough apart in
        // time to show its own time.
        receive(200421, decode(CouponsTipsMessage::class.java, blank()), System.currentTimeMillis() - 60 * 60 * 1000)
        receive(200421, io.rong.message.TextMessage.obtain("在吗"))
        val controller = openChat(200421)
        try {
            idle(300)
            val list = controller.get().findViewById<ListView>(R.id.rc_list)
            // the tip's row hides its time; the text, an hour later, shows its own in the same row
            val row = list.adapter.getView(1, list.adapter.getView(0, null, list), list)
            val time = row.findViewById<View>(R.id.rc_time)
            // Visibility and alpha are paired in one assertion, so a failure shows both values
            // together.
            assertEquals(View.VISIBLE to 1f, time.visibility to time.alpha)
            // The time must also take up space, because a row can be hidden by a zero height while
            // it is still visible.
            assertNotEquals(0, time.layoutParams.height)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
