/*
 * Drives the user search screen under Robolectric against a LocalApiServer rule that records every
 * request and answers it by path. Each test signs in, opens the search from the home screen's
 * search button, types a key and fires the keyboard's search action. It then checks both the
 * requests that went out and what the screen shows: matches and paging, the opened profile, the
 * history panel, and the texts for no matches and for a failed reply.
 */
package com.rendalia.tianmi.home

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.home.search.SearchActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user search opened from the home's search button. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @get:Rule
    val server = LocalApiServer()

    private fun openSearch(): SearchActivity {
        // The sign-in comes before the home screen starts, so the search opens for a signed-in
        // user.
        server.signIn(gender = 1)
        // The click on the home's search button is what starts SearchActivity, which open hands
        // back.
        return startHome().open { it.findViewById<View>(R.id.search).performClick() }
    }

    private fun SearchActivity.search(text: String) {
        val box = findViewById<EditText>(R.id.etSearch)
        box.setText(text)
        // Setting the text alone does not search; the search runs on the keyboard's search action,
        // simulated here.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchShowsMatchesOpensOneAndKeepsTheKey() {
        // Only pageNo 1 gets a match and any later page gets an empty content, so exactly two page
        // requests are expected.
        server.answer("member/indexSearch") {
            server.ok(if (it["pageNo"] == "1") """{"content":[{"id":2001,"nickName":"小美","gender":2,"age":21}]}""" else """{"content":[]}""")
        }
        val search = openSearch()
        // The key has spaces around it; the request check below shows it is sent trimmed.
        search.search(" 小美 ")
        val row = rowOf(search.window.decorView, "小美")
        // the end of the first page asks for the next one; an empty next page ends the list
        waitFor { scrolledToEnd(search.findViewById(R.id.recyclerView), "没有更多了") }
        assertEquals(listOf("1", "2"), server.requests.filter { it.path == "member/indexSearch" }.map { it.params["pageNo"] })
        assertEquals("小美", server.requests.first { it.path == "member/indexSearch" }.params["content"])
        // While results are listed the history panel stays hidden.
        assertFalse(search.findViewById<View>(R.id.layHistory).isShown)

        row.performClick()
        // nextStartedActivity takes the intent the row click started; Robolectric records it
        // without launching the profile.
        val profile = shadowOf(search).nextStartedActivity
        assertEquals(UserInfoNewActivity::class.java.name, profile.component?.className)
        // The default of 0 makes a missing extra fail the check rather than pass by chance.
        assertEquals(2001, profile.getIntExtra("MEMBER_ID", 0))

        // emptying the box brings the history back, with the key just searched
        search.findViewById<EditText>(R.id.etSearch).setText("")
        assertTrue(search.findViewById<View>(R.id.layHistory).isShown)
        // The history holds the trimmed key once, and the old match row must leave the list.
        assertEquals("小美", visibleTexts(search.findViewById(R.id.history1)).single())
        until { findText(search.findViewById(R.id.recyclerView), "小美") == null }
    }

    @Test
    fun blankKeySendsNothingAndRepliesWithoutMatchesOrWithAFailureSaySo() {
        val search = openSearch()
        search.search("   ")
        // Time for any request to go out, so that the none check below can catch one.
        settle(300)
        assertTrue(server.requests.none { it.path == "member/indexSearch" })

        server.answer("member/indexSearch") { server.ok("""{"content":[]}""") }
        search.search("无此人")
        waitFor { findText(search.window.decorView, "暂无数据") }

        // This answer is a code 500 body instead of an ok reply, so the next search fails and the
        // list shows its retry text.
        server.answer("member/indexSearch") { """{"code":500,"message":"服务繁忙","data":null}""" }
        search.search("再试")
        waitFor { findText(search.window.decorView, "加载失败，下拉刷新重试") }
    }
}
