/*
 * Tests the conversation list on the messages tab of IndexActivity. Each test first stores
 * incoming messages through ImTesting.connect, gives the other users a profile with answerMember,
 * then opens the tab. It polls the list until its rows read as expected. Rows are read by binding
 * fresh view holders from the adapter and are turned into "title|summary|badge" strings, so a
 * check does not depend on how much of the list fits on screen. Long-press menu actions are
 * checked both in the rows and in the conversation that RongIMClient stores. Every activity
 * controller is kept in screens and torn down after each test.
 */
package com.rendalia.tianmi.im

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.im.ImTesting.answerMember
import com.rendalia.tianmi.im.ImTesting.click
import com.rendalia.tianmi.im.ImTesting.connect
import com.rendalia.tianmi.im.ImTesting.idle
import com.rendalia.tianmi.im.ImTesting.receive
import com.rendalia.tianmi.im.ImTesting.waitFor
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.letter.template.TransparentMsg
import com.rendalia.tianmi.main.letter.template.UserInfoCardMessage
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.sdk.rong.conversation.ui.ConversationListActivity
import com.rendalia.tianmi.testing.LocalApiServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The conversation list of the messages tab (MessageFragment over ConversationListFragment and RongConversationManager). */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {

    @get:Rule
    val server = LocalApiServer()

    /**
     * Every controller built here, including the ConversationActivity of the first test, is added
     * so that closeScreens can tear it down.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun openMessagesTab(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(IndexActivity::class.java, Intent(app, IndexActivity::class.java)).also { screens.add(it) }.setup().get()
        // vTabFour switches to the messages tab; the 300 ms idle gives its fragment time to attach
        // and lay out.
        home.findViewById<View>(R.id.vTabFour).performClick()
        idle(300)
        return home
    }

    /**
     * Retries until the RecyclerView exists, because the tab's fragment may add it only after the
     * switch.
     */
    private fun list(home: Activity) = waitFor { home.findViewById<RecyclerView>(R.id.conversationList) }

    /** The list's rows as its adapter draws them (whatever room the placeholder layouts leave the list on screen). */
    private fun rowViews(home: Activity): List<View> {
        val list = list(home)
        // A short idle lets pending adapter updates land before itemCount is read.
        idle(100)
        val adapter = list.adapter!!
        // Each position gets a new holder bound on the spot, so rows that are off screen count
        // too; these views are never attached to the list.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    /** The conversation rows as "title|summary|unread badge (empty when hidden)". */
    private fun rows(home: Activity): List<String> = rowViews(home).mapNotNull { row ->
        val title = row.findViewById<TextView>(R.id.title) ?: return@mapNotNull null
        // The badge counts only when VISIBLE; otherwise the third part is empty, so "小美|晚上好|"
        // means the badge is gone.
        val unread = row.findViewById<TextView>(R.id.unreadCount)
        "${title.text}|${row.findViewById<TextView>(R.id.summary).text}|${if (unread.visibility == View.VISIBLE) unread.text else ""}"
    }

    /**
     * first throws if no row has that title, which fails the test with no further wait.
     */
    private fun row(home: Activity, title: String): View =
        rowViews(home).first { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }

    @Test
    fun listShowsAChatWithItsUnreadCountAndOpensIt() {
        connect(server, 1201, gender = 2) {
            // Two texts are stored before the list opens: the later one is the summary and the
            // badge counts both.
            receive(200201, TextMessage.obtain("在吗"))
            receive(200201, TextMessage.obtain("晚上好"))
        }
        answerMember(200201, "小美")
        val home = openMessagesTab()
        // takeIf yields null until the row matches, which keeps waitFor polling.
        waitFor { rows(home).takeIf { it.contains("小美|晚上好|2") } }

        row(home, "小美").performClick()
        val intent = shadowOf(home).nextStartedActivity
        // The intent is resolved through the package manager to find which activity would take it.
        assertEquals(ConversationActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        assertEquals("200201", intent.data?.getQueryParameter("targetId"))
        // setClass makes the intent explicit so Robolectric can build the chat screen from it.
        screens.add(Robolectric.buildActivity(ConversationActivity::class.java, intent.setClass(home, ConversationActivity::class.java)).setup())
        // the chat on screen marks its messages read, and the row's badge goes
        waitFor { rows(home).takeIf { it.contains("小美|晚上好|") } }
    }

    @Test
    fun systemAccountsAndHiddenMessagesStayOutOfTheList() {
        connect(server, 1211, gender = 2) {
            receive(200211, TextMessage.obtain("你好"))
            // Messages from 10 and a TransparentMsg from 200212 must make no row; the last check
            // shows 小甜 stays the only one.
            receive(10, TextMessage.obtain("系统通知"))
            receive(200212, TransparentMsg("{}"))
        }
        answerMember(200211, "小甜")
        val home = openMessagesTab()
        waitFor { rows(home).takeIf { it.contains("小甜|你好|1") } }
        // a profile card that comes later is not shown as the latest message, but 120 texts count, shown as 99+
        receive(200211, UserInfoCardMessage("", 200211))
        // The index runs 0 to 119, so the newest summary is 第119条, and with more than 99 unread
        // the badge reads 99+.
        repeat(120) { receive(200211, TextMessage.obtain("第${it}条")) }
        waitFor { rows(home).takeIf { it.contains("小甜|第119条|99+") } }
        assertEquals(listOf("小甜"), rows(home).map { it.substringBefore("|") })
    }

    @Test
    fun longPressPinsRemovesAndClearsAChat() {
        val now = System.currentTimeMillis()
        connect(server, 1221, gender = 2) {
            // 200221's message is a minute older, so 200222 sorts first and 阿紫 is the second row
            // until it is pinned.
            receive(200221, TextMessage.obtain("早"), now - 60_000)
            receive(200222, TextMessage.obtain("新消息"), now)
        }
        answerMember(200221, "阿紫")
        val home = openMessagesTab()
        waitFor { rows(home).takeIf { it.size == 2 && it[1].startsWith("阿紫|早|1") } }

        row(home, "阿紫").performLongClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "置顶")
        // Once pinned, 阿紫 moves to the top even though its message is older.
        waitFor { rows(home).takeIf { it.first().startsWith("阿紫|") } }
        var top: Boolean? = null
        // The store's answer comes through a callback, so top stays null until it arrives and
        // waitFor polls for it.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "200221", object : RongIMClient.ResultCallback<Conversation>() {
            override fun onSuccess(t: Conversation?) { top = t?.isTop }
            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
        assertEquals(true, waitFor { top })

        row(home, "阿紫").performLongClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "清除未读")
        // Clearing the unread count keeps the row and its summary while emptying the badge, and
        // the pin still holds it first.
        waitFor { rows(home).takeIf { it.first() == "阿紫|早|" } }

        row(home, "阿紫").performLongClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "删除会话")
        waitFor { rows(home).takeIf { it.none { row -> row.startsWith("阿紫|") } } }
        var gone = false
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "200221", object : RongIMClient.ResultCallback<Conversation>() {
            // A null conversation from the store means the deletion reached the store as well as
            // the list.
            override fun onSuccess(t: Conversation?) { gone = t == null }
            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
        waitFor { gone.takeIf { it } }
        // The other conversation must still be listed.
        assertFalse(rows(home).isEmpty())
    }

    @Test
    fun aTextWhoseExtraIsNotJsonStillShowsInTheList() {
        connect(server, 1231, gender = 2) {
            // extra is set to plain text that is not JSON; the row must still show with its unread
            // count.
            receive(200231, TextMessage.obtain("你好").apply { extra = "来自推荐" })
        }
        answerMember(200231, "小雨")
        val home = openMessagesTab()
        waitFor { rows(home).takeIf { it.contains("小雨|你好|1") } }
    }
}
