package com.rendalia.tianmi.extras

import android.view.View
import android.widget.EditText
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.main.driftbottle.DriftBottleActivity
import com.rendalia.tianmi.main.driftbottle.ScoopDriftBottleFragment
import com.rendalia.tianmi.main.driftbottle.ThrowDriftBottleDialogFragment
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drift bottles: the sea of scooped bottles, picking one up and replying, throwing one. */
@RunWith(RobolectricTestRunner::class)
class DriftBottleTest {

    @get:Rule
    val server = LocalApiServer()

    @get:Rule
    val screens = Screens()

    private fun scoops() = server.requests.count { it.path == "driftBottle/scoopBottle" }

    /** The sea, opened by the message tab's bottle entry; the scoop brings [bottles]. */
    private fun openSea(bottles: String = """["71","72"]"""): DriftBottleActivity {
        server.signIn(gender = 1)
        server.answer("driftBottle/scoopBottle") { server.ok(bottles) }
        return startHome().opens(DriftBottleActivity::class.java) { DriftBottleActivity.start(it, "Message") }
    }

    private fun DriftBottleActivity.bottle(id: Int) = findViewById<View>(id).findViewById<View>(R.id.driftBottleIcon)

    @Test
    fun aScoopedBottleOpensWithItsWordsAndAReplyStartsAChatWithItsThrower() {
        server.answer("driftBottle/bottleDetail") {
            server.ok("""{"bottleId":${it["bottleId"]},"bottleType":0,"content":"有人陪我看海吗","memberId":2001,"nickName":"小美","gender":2,"age":21}""")
        }
        server.answer("driftBottle/replyBottle") { server.ok("null") }
        val sea = openSea()
        until { sea.bottle(R.id.driftView2).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, sea.bottle(R.id.driftView3).visibility)

        sea.bottle(R.id.driftView1).performClick()
        val bottle = dialogOf<ScoopDriftBottleFragment>(sea)
        shows(bottle.requireView(), "有人陪我看海吗")
        assertEquals("71", server.requests.single { it.path == "driftBottle/bottleDetail" }.params["bottleId"])
        assertEquals(View.GONE, sea.bottle(R.id.driftView1).visibility)

        bottle.requireView().findViewById<View>(R.id.sendButton).performClick()
        val chat = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.data != null } }
        assertEquals("2001", chat.data!!.getQueryParameter("targetId"))
        assertEquals("71", server.requests.single { it.path == "driftBottle/replyBottle" }.params["bottleId"])
        gone(sea, ScoopDriftBottleFragment::class.java)
    }

    @Test
    fun aTextBottleIsThrownOnlyWithSixCharactersAndTheDialogThenCloses() {
        server.answer("driftBottle/bottleRandomContent") { server.ok("""{"randomContent":"愿你今天也开心"}""") }
        server.answer("driftBottle/throwBottle") { server.ok("null") }
        val sea = openSea()
        sea.findViewById<View>(R.id.throwDriftBottle).performClick()
        val dialog = dialogOf<ThrowDriftBottleDialogFragment>(sea)
        val input = dialog.requireView().findViewById<EditText>(R.id.textInput)
        val send = dialog.requireView().findViewById<View>(R.id.sendButton)

        input.setText("你好")
        send.performClick()
        toast("不能少于6个字，再说点什么吧")
        assertTrue(server.requests.none { it.path == "driftBottle/throwBottle" })

        // the dice fills in a text from the server
        dialog.requireView().findViewById<View>(R.id.randomButton).performClick()
        until { input.text.toString() == "愿你今天也开心" }
        send.clickAgain()
        val thrown = waitFor { server.requests.firstOrNull { it.path == "driftBottle/throwBottle" } }
        assertEquals(mapOf("bottleType" to "0", "content" to "愿你今天也开心"), thrown.params)
        gone(sea, ThrowDriftBottleDialogFragment::class.java)
    }

    @Test
    fun pickingUpEveryShownBottleScoopsAgainAndAFailedScoopShowsAnEmptySea() {
        server.answer("driftBottle/bottleDetail") {
            server.ok("""{"bottleId":71,"bottleType":0,"content":"晚安","memberId":2001,"nickName":"小美","gender":2,"age":21}""")
        }
        val sea = openSea(bottles = """["71"]""")
        until { sea.bottle(R.id.driftView1).visibility == View.VISIBLE }
        assertEquals(View.GONE, sea.findViewById<View>(R.id.driftBottleEmpty).visibility)
        assertEquals(1, scoops())

        server.answer("driftBottle/scoopBottle") { """{"code":500,"message":"服务繁忙","data":null}""" }
        sea.bottle(R.id.driftView1).performClick()
        until { scoops() == 2 }
        until { sea.findViewById<View>(R.id.driftBottleEmpty).visibility == View.VISIBLE }
    }
}
