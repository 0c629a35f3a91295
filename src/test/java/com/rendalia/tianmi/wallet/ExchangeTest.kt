/*
 * Drives an exchange of charm for diamonds against the local server. The profile's earnings entry
 * opens ExchangeActivity, which must show goldBalance 5200 as 5,200 and list both products. A
 * first exchange of the second product is refused with code 3001, and its message must be toasted.
 * The test also checks the request: exchangeId 12, type 0, withdrawType 3. A successful retry must
 * toast success and read the balance again.
 */
package com.rendalia.tianmi.wallet

import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ActivityExchangeV2Binding
import com.rendalia.tianmi.main.wallet.ExchangeActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A man's earnings (charm) exchanged for diamonds, from the earnings entry of his profile. */
@RunWith(RobolectricTestRunner::class)
class ExchangeTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun exchangingCharmForDiamonds() {
        server.answer("charge/getChargeData") { server.ok("""{"balance":0,"pointsBalance":0,"goldBalance":5200,"coinNum":0,"cashBalance":0}""") }
        server.answer("charge/exchangeProductListTripe") {
            server.ok("""{"exchangeScale":"1魅力=1钻石","productList":[{"id":11,"diamondNum":100,"price":"100魅力"},{"id":12,"diamondNum":1000,"price":"1000魅力"}]}""")
        }
        val home = server.signIn()
        home.findViewById<View>(R.id.shouYiLayout).performClick()
        val binding = ActivityExchangeV2Binding.bind(startNext<ExchangeActivity>(home).root)
        waitFor { binding.charm.text.toString().takeIf { it == "5,200" } }
        waitFor { binding.productListView.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals("1魅力=1钻石", binding.exchangeScale.text.toString())
        layOut(binding.productListView).getChildAt(1).performClick()

        server.answer("charge/exchangeDiamondTripe") { """{"code":3001,"message":"魅力值不足","data":null}""" }
        binding.exchangeButton.performClick()
        val exchange = waitFor { server.requests.firstOrNull { it.path == "charge/exchangeDiamondTripe" } }
        // Every parameter except sg must match exactly; the clicked second tile gives exchangeId
        // 12.
        assertEquals(mapOf("exchangeId" to "12", "type" to "0", "withdrawType" to "3"), exchange.params.filterKeys { it != "sg" })
        waitFor { latestToast()?.takeIf { it.contains("魅力值不足") } }
        assertEquals("魅力值不足", latestToast())

        // Counting balance reads before the retry lets the last wait prove that a new read came
        // after the successful exchange.
        val balanceReads = server.requests.count { it.path == "charge/getChargeData" }
        server.answer("charge/exchangeDiamondTripe") { server.ok("null") }
        // Waits past the 700 ms click guard, so the second click on the same button is not
        // dropped.
        Thread.sleep(CLICK_INTERVAL)
        binding.exchangeButton.performClick()
        waitFor { latestToast()?.takeIf { it == "兑换成功" } }
        waitFor { server.requests.count { it.path == "charge/getChargeData" }.takeIf { it > balanceReads } }
    }
}
