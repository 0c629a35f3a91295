package com.rendalia.tianmi.extras

import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.main.closefriend.rank.BestFriendRankActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The best-friend sign-in rank: its wheel and ranking, the user's own place. */
@RunWith(RobolectricTestRunner::class)
class BestFriendRankTest {

    @get:Rule
    val server = LocalApiServer()

    @get:Rule
    val screens = Screens()

    @Test
    fun theRankListsTheFriendsAndTheUsersOwnPlace() {
        server.signIn(gender = 1)
        val awards = (1..6).joinToString(",") { """{"awardId":$it,"awardName":"奖品$it"}""" }
        server.answer("game/friendSign/rule") { server.ok("""{"lotteryNumber":1,"awardPoolList":[$awards],"ruleContent":"每日签到"}""") }
        server.answer("game/friendSign/ranking") {
            server.ok("""{"nickName":"我自己","signNumber":"3","ranking":"8","rankingList":[{"nickName":"小雪","signNumber":"30"},{"nickName":"阿强","signNumber":"20"}]}""")
        }
        // opened as the home's entry (MakeNewTopView's "jumpCloseFriend") opens it
        val rank = startHome().opens(BestFriendRankActivity::class.java) { BestFriendRankActivity.start(it) }

        val root = rank.window.decorView
        assertEquals("30", rowWith(root, "小雪").findViewById<TextView>(R.id.reward).text.toString())
        assertEquals("20", rowWith(root, "阿强").findViewById<TextView>(R.id.reward).text.toString())
        assertEquals("8", rank.findViewById<TextView>(R.id.rankIndex).text.toString())
    }
}
