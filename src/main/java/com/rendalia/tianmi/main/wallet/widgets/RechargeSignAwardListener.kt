/*
 * Request callback whose success replaces FirstRechargeDiscountButton2.data, the field
 * DiscountClickCallback reads before opening the page.
 */
package com.rendalia.tianmi.main.wallet.widgets

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.wallet.RechargeSignAwardInfo

/**
 * Stores the first-recharge data shared by every [FirstRechargeDiscountButton2].
 */
class RechargeSignAwardListener : ApiRespListener<RechargeSignAwardInfo>() {
    override fun onSuccess(t: RechargeSignAwardInfo) {
        FirstRechargeDiscountButton2.data = t
    }

    /**
     * A failed request leaves any earlier data in place.
     */
    override fun onFailure(e: Throwable) {
    }
}
