package com.rendalia.tianmi.extras

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.main.hd.invitation.InvitationFriendActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invite-friends event: the user's code and earnings, copying the code, claiming today's reward. */
@RunWith(RobolectricTestRunner::class)
class InvitationTest {

    @get:Rule
    val server = LocalApiServer()

    @get:Rule
    val screens = Screens()

    private fun receives() = server.requests.count { it.path == "inviteApi/invitationReceive" }

    private fun openInvitation(received: () -> Int): InvitationFriendActivity {
        server.signIn(gender = 1)
        server.answer("inviteApi/invitationInfo") {
            server.ok("""{"invitationCode":"TM8848","invitationUserCount":3,"totalProfit":500,"todayProfit":120,"receiveStatus":${received()}}""")
        }
        return startHome().opens(InvitationFriendActivity::class.java) { InvitationFriendActivity.start(it) }
    }

    private fun InvitationFriendActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theCodeAndEarningsShowAndTodaysRewardIsClaimedOnce() {
        var received = 0
        server.answer("inviteApi/invitationReceive") { received = 1; server.ok("null") }
        val page = openInvitation { received }
        until { page.text(R.id.invitationCode) == "我的邀请码：TM8848" }
        assertEquals("已邀请：3人", page.text(R.id.invitationUserCount))
        assertEquals("立即领取", page.text(R.id.receiveButton))

        page.findViewById<View>(R.id.copyInvitationCode).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("TM8848", clipboard.primaryClip!!.getItemAt(0).text.toString())

        page.findViewById<View>(R.id.receiveButton).performClick()
        toast("领取成功")
        until { page.text(R.id.receiveButton) == "已领取" }

        // a second tap is told it is done and asks nothing
        page.findViewById<View>(R.id.receiveButton).clickAgain()
        toast("奖励您已经领取过了哦")
        assertEquals(1, receives())
    }
}
