package com.rendalia.tianmi.extras

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.home.signIn
import com.rendalia.tianmi.home.startHome
import com.rendalia.tianmi.home.visibleTexts
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.rank.RankActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The rank lists: the ranking types and their time ranges, the top users, the user's own place, the rules. */
@RunWith(RobolectricTestRunner::class)
class RankTest {

    @get:Rule
    val server = LocalApiServer()

    @get:Rule
    val screens = Screens()

    private val types = """[
        {"rankingId":1,"rankingTitle":"魅力榜","rankingRemark":"按收到的礼物计算魅力","rankingRangeList":[{"rankingId":1,"rankingTitle":"日榜"},{"rankingId":2,"rankingTitle":"周榜"}]},
        {"rankingId":2,"rankingTitle":"财富榜","rankingRemark":"按送出的礼物计算财富","rankingRangeList":[{"rankingId":1,"rankingTitle":"日榜"}]}]"""

    private fun users(prefix: String) = (1..3).joinToString(",") { """{"memberId":${2000 + it},"nickName":"$prefix$it","gender":2,"age":20,"vipFlag":0}""" }

    /** The ranks as a girl opens them from the home's first tab; each ranking lists its type's users, the user herself third. */
    private fun openRanks(): RankActivity {
        server.signIn(gender = 2)
        server.answer("ranking/rankingTitleList") { server.ok(types) }
        server.answer("ranking/rankingList") {
            val prefix = if (it["rankingType"] == "1") "魅力" else "财富"
            server.ok("""{"memberId":1001,"nickName":"我自己","ranking":3,"totalCount":50,"vipFlag":0,"rankingList":[${users(prefix)}]}""")
        }
        return startHome().opens(RankActivity::class.java) { waitFor { it.findViewById<View>(R.id.rank) }.performClick() }
    }

    @Test
    fun theTopUsersShowWithTheUsersOwnPlaceAndATapOpensAProfile() {
        val ranks = openRanks()
        val root = ranks.window.decorView
        val second = rowWith(root, "魅力2")
        // the pager loads the week's page beside the day's, their requests in either order
        assertTrue(mapOf("rankingType" to "1", "rankingRange" to "1", "pageNo" to "1", "pageSize" to "50")
            in server.requests.filter { it.path == "ranking/rankingList" }.map { it.params })
        assertEquals("3", rowWith(root, "我自己").findViewById<TextView>(R.id.desc1).text.toString())

        second.performClick()
        assertEquals(2002, startedFrom(ranks, UserInfoNewActivity::class.java).getIntExtra("MEMBER_ID", 0))
        // the first place has its own large cell
        rowWith(root, "魅力1").findViewById<View>(R.id.item).performClick()
        assertEquals(2001, startedFrom(ranks, UserInfoNewActivity::class.java).getIntExtra("MEMBER_ID", 0))
    }

    @Test
    fun theRulesFollowTheChosenRankingType() {
        val ranks = openRanks()
        val root = ranks.window.decorView
        rowWith(root, "魅力1")
        ranks.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        assertEquals(1, ranks.findViewById<ViewPager>(R.id.viewPager).currentItem)
        rowWith(root, "财富1")

        ranks.findViewById<View>(R.id.rule).performClick()
        val rules = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(true, visibleTexts(rules.window!!.decorView).contains("按送出的礼物计算财富"))
    }
}
