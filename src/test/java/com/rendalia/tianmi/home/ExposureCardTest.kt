/*
 * Checks that tapping a card in ExposureCardActivity starts UserInfoNewActivity for that member
 * and reports the click to the server. The screen is opened from the signed-in home with its own
 * start method. Its list answer has one card on page 1 and nothing after.
 */
package com.rendalia.tianmi.home

import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.extras.opens
import com.rendalia.tianmi.extras.rowWith
import com.rendalia.tianmi.extras.startedFrom
import com.rendalia.tianmi.main.home.exposureCard.ExposureCardActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exposure cards (a paged list): a card's tap reaches the screen, which reports it and opens the profile. */
@RunWith(RobolectricTestRunner::class)
class ExposureCardTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun tappingACardReportsItAndOpensHerProfile() {
        server.signIn(gender = 1)
        server.answer("square/api/exposureList") { server.ok(if (it["pageNo"] == "1") """[{"memberId":2101,"nickName":"小曝","age":22}]""" else "[]") }
        server.answer("square/api/reportExposureClick") { server.ok("null") }
        // opened as the home's exposure card (ExposureCardView) opens it
        val cards = startHome().opens(ExposureCardActivity::class.java) { ExposureCardActivity.start(it) }

        rowWith(cards.window.decorView, "小曝").findViewById<View>(R.id.item).performClick()
        // startedFrom returns the intent the cards screen started; MEMBER_ID carries the card's
        // member id.
        assertEquals(2101, startedFrom(cards, UserInfoNewActivity::class.java).getIntExtra("MEMBER_ID", 0))
        // Awaited with waitFor, because the report request is recorded after the tap.
        val report = waitFor { server.requests.firstOrNull { it.path == "square/api/reportExposureClick" } }
        assertEquals(mapOf("memberId" to "2101", "clickType" to "ExposureListUserClick"), report.params)
    }
}
