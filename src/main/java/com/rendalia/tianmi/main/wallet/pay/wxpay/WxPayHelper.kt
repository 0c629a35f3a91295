/*
 * Creates a WeChat pay order through the API. On success it stores the order's app id in TempData,
 * then passes the entry to the caller's block.
 */
package com.rendalia.tianmi.main.wallet.pay.wxpay

import androidx.appcompat.app.AppCompatActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.TempData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.consumption.pay.WXPayEntry
import com.rendalia.tianmi.tools.Util

object WxPayHelper {

    /**
     * Creates a WeChat order (charge/getOrderNo) and hands it to [block], which opens WeChat.
     * [paySource] says how it is paid (9 mini program, 11 app pay, 12 mini program with a built
     * path). The order's app id is kept for WXPayEntryActivity.
     */
    fun requestCreateOrder(
        activity: AppCompatActivity,
        chargeId: Int,
        money: String,
        buyAmount: Int,
        currency: String,
        paySource: Int,
        block: (WXPayEntry) -> Unit,
    ) {
        // Sends chargeId, money, buyAmount, paySource and currency to the order endpoint; the
        // reply arrives as a WXPayEntry.
        getApi2(activity).chargeGooglePayOrderNo(chargeId, money, buyAmount, paySource, currency,
            object : ApiRespListener<WXPayEntry>() {
                override fun onSuccess(t: WXPayEntry) {
                    // An empty or missing app id leaves the previously stored one in place.
                    t.openAppId?.takeIf { it.isNotEmpty() }?.let { TempData.rechargeWXAppId = it }
                    block(t)
                }

                override fun onFailure(e: Throwable) {
                    // On failure only the recharge hint is toasted, and block is never called.
                    Util.showToast(R.string.recharge_failed_hint)
                }
            })
    }
}
