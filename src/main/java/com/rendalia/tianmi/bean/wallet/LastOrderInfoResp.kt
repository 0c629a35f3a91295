/*
 * Describes the last-order payload carried inside the shared BaseResponseBean wrapper, with
 * balance, payment and feedback amounts that all default to zero.
 */
package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.basic.BaseResponseBean

class LastOrderInfoResp : BaseResponseBean<LastOrderInfoResp.LastOrderInfo>() {

    data class LastOrderInfo(
        val feedbackFlag: Int = 0,
        val balance: Int = 0,
        val feedbackMoney: Float = 0.0f, // 回馈金额
        val payMoney: Float = 0.0f,
        val firstChargeFlag: Int = 0
    )

}
