/*
 * Click handler, usable as a plain (View) -> Unit, that reads the static data and state kept on
 * FirstRechargeDiscountButton2.
 */
package com.rendalia.tianmi.main.wallet.widgets

import android.content.Context
import android.view.View
import com.rendalia.tianmi.main.wallet.FirstRechargeDiscountActivity

/**
 * Tap on [FirstRechargeDiscountButton2]: opens the first-recharge page with the shared data and
 * state, then refreshes the data. Nothing opens before the data has arrived.
 */
class DiscountClickCallback(private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        val data = FirstRechargeDiscountButton2.data
        if (data != null) {
            FirstRechargeDiscountActivity.to(context, data, "NORechargeActivity", FirstRechargeDiscountButton2.state.value ?: 0)
        }
        // This runs on every tap, even with data still null, so a first tap may only start the
        // load and a later tap opens the page.
        FirstRechargeDiscountButton2.getDataFromServer()
    }
}
