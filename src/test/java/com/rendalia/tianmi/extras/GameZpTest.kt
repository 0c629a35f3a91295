package com.rendalia.tianmi.extras

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.home.visibleTexts
import com.rendalia.tianmi.main.game.zp.GameZPDialogFragment
import com.rendalia.tianmi.main.game.zp.widgets.GameZPLayout
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The lucky wheel (GameZp): its twelve prizes and draw buttons, a draw, its result, the locks while it spins. */
@RunWith(RobolectricTestRunner::class)
class GameZpTest {

    @get:Rule
    val server = LocalApiServer()

    @get:Rule
    val screens = Screens()

    private fun draws() = server.requests.filter { it.path == "game/luckLottery/zpLuckyDraw" }

    /** The wheel as a room's gift bag opens it (source 1, for room 3001). */
    private fun openWheel(): Pair<FragmentActivity, View> {
        server.signIn(gender = 1)
        server.answer("game/luckLottery/zpInfo") {
            server.ok("""{"giftList":[${(1..12).joinToString(",") { """{"id":$it,"giftName":"奖品$it","giftPrice":${it * 10}}""" }}],
                "buttonList":[{"id":1,"text":"抽1次","subText":"20甜豆"},{"id":10,"text":"抽10次","subText":"200甜豆"}]}""")
        }
        val home = startHome() as FragmentActivity
        GameZPDialogFragment.newInstance(1, 3001).show(home.supportFragmentManager)
        val wheel = dialogOf<GameZPDialogFragment>(home).requireView()
        until { wheel.findViewById<View>(R.id.view12).findViewById<TextView>(R.id.text).text.toString() == "奖品12" }
        return home to wheel
    }

    @Test
    fun aDrawSpinsTheWheelAndShowsThePrizesWon() {
        val held = CountDownLatch(1)
        server.answer("game/luckLottery/zpLuckyDraw") {
            held.await(20, TimeUnit.SECONDS)
            server.ok("""{"giftList":[{"id":5,"giftName":"奖品5","giftPrice":50,"giveAmount":1},{"id":2,"giftName":"奖品2","giftPrice":20,"giveAmount":3}]}""")
        }
        val (home, wheel) = openWheel()
        assertEquals(View.VISIBLE, wheel.findViewById<View>(R.id.button2).visibility)
        assertEquals(View.GONE, wheel.findViewById<View>(R.id.button3).visibility)

        wheel.findViewById<View>(R.id.button2).performClick()
        val draw = waitFor { draws().firstOrNull() }
        assertEquals(mapOf("id" to "10", "sourceType" to "1", "targetId" to "3001"), draw.params.filterKeys { it in setOf("id", "sourceType", "targetId") })

        // while the draw is in flight (its answer held back), a tap outside does not close it and no second draw goes out
        wheel.performClick()
        wheel.findViewById<View>(R.id.button2).clickAgain()
        held.countDown()

        val result = wheel.findViewById<View>(R.id.layRewardResult)
        until { visibleTexts(result).containsAll(listOf("奖品5", "奖品2")) }
        settle()
        assertEquals(1, draws().size)
        assertTrue(home.supportFragmentManager.fragments.any { it is GameZPDialogFragment })
        // stopped: a tap outside closes it
        wheel.clickAgain()
        gone(home, GameZPDialogFragment::class.java)
    }

    @Test
    fun aRefusedDrawDoesNotSpinAndTheButtonDrawsAgain() {
        server.answer("game/luckLottery/zpLuckyDraw") { """{"code":30001,"message":"甜豆不足","data":null}""" }
        val (_, wheel) = openWheel()
        wheel.findViewById<View>(R.id.button1).performClick()
        waitFor { draws().firstOrNull() }
        // the refusal has come back
        until { wheel.findViewById<GameZPLayout>(R.id.gameView).manager!!.requesting.value == null }
        assertTrue(visibleTexts(wheel.findViewById(R.id.layRewardResult)).isEmpty())

        wheel.findViewById<View>(R.id.button1).clickAgain()
        until { draws().size == 2 }
    }
}
