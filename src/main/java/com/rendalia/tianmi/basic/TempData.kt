package com.rendalia.tianmi.basic

/**
 * Values handed between screens of one process that no intent can carry, e.g. from the recharge
 * screens to the WeChat pay callback activity.
 */
object TempData {
    /**
     * WeChat app id of the last recharge order; WXPayEntryActivity registers with it.
     */
    var rechargeWXAppId: String = Constants.WX_APP_ID
}
