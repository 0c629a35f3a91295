/*
 * Shows the family red packet create dialog over the home screen of a signed-in member, then
 * checks that an empty count is refused and that a filled form sends the packet. It uses the home
 * area's helpers (signIn, startHome, waitFor, until), and finally waits for the dialog to close.
 */
package com.rendalia.tianmi.im

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.home.until
import com.rendalia.tianmi.home.waitFor
import com.rendalia.tianmi.main.letter.redenvelope.RedEnvelopeCreateDialogFragment
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A family red packet made in its create dialog. No screen of the app opens that dialog (the group chat's
 * start, ConversationActivity.startGroupChat, is empty), so it is shown as its own show() does, over the home.
 */
@RunWith(RobolectricTestRunner::class)
class RedEnvelopeCreateTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun anEmptyCountIsRefusedAndAFilledFormSendsThePacketWithTheHintsWords() {
        server.signIn(gender = 1, id = 1301)
        server.answer("redPacket/createFamilyRedPacket") { server.ok("null") }
        val home = startHome() as FragmentActivity
        // 88 becomes the familyId sent with the packet.
        RedEnvelopeCreateDialogFragment.newInstance(88).show(home.supportFragmentManager)
        // The dialog's view exists only after the fragment transaction has run, so it is polled
        // for rather than read at once.
        val dialog = waitFor { home.supportFragmentManager.fragments.filterIsInstance<RedEnvelopeCreateDialogFragment>().firstOrNull()?.view }

        dialog.findViewById<View>(R.id.submit).performClick()
        // The first submit has no count, so it only shows the toast and makes no create request.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "请输入红包数量" } }

        dialog.findViewById<EditText>(R.id.inputCount).setText("5")
        dialog.findViewById<EditText>(R.id.inputMoney).setText("200")
        Thread.sleep(750) // the app's click guard drops a second tap within 700 ms
        dialog.findViewById<View>(R.id.submit).performClick()
        // lastOrNull takes the newest create request, which is the one from the filled form.
        val sent = waitFor { server.requests.lastOrNull { it.path == "redPacket/createFamilyRedPacket" } }.params
        // The sg key is left out; the other values must match exactly, including the description
        // that the form fills in when it is left blank.
        assertEquals(mapOf("familyId" to "88", "redPacketNum" to "5", "redPacketAmount" to "200", "redPacketDesc" to "恭喜发财，大吉大利"),
            sent.filterKeys { it != "sg" })
        // A sent packet closes the dialog.
        until { home.supportFragmentManager.fragments.none { it is RedEnvelopeCreateDialogFragment } }
    }
}
