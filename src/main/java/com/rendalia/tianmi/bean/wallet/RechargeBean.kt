/*
 * Models recharge data as immutable data classes: account-level fields such as balance sit on the
 * outer class, and each purchasable option is a nested item in its list.
 */
package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.bean.ImageInfoV3
import java.io.Serializable

data class RechargeBean(
    val balance: Int,
    val weixinPayType: Int,
    val firstRechargeFlag: Int,
    val selectedChargeId: Int,
    val chargeList: List<RechargeItemBean> = arrayListOf(),
    val rechargeTips: String?
) {
    /**
     * Only this nested class implements Serializable; the outer RechargeBean does not.
     */
    data class RechargeItemBean(
            val giftAmount: Int,
            val payProvider: Int,
            val leftTopIcon: String?,
            val labelIcon: String?,
            val labelIconV2: ImageInfoV3?,
            val productId: String,
            val extraPercent: Int,
            val moneyUnitDisp: String,
            val backGroundUrl: String,
            val buyAmount: Int,
            val money: Double,
            val chargeId: Int,
            val commonRewardUrl: String?,
            val moneyUnit: String,
            val firstGiftAmount: Int
    ):Serializable
}
