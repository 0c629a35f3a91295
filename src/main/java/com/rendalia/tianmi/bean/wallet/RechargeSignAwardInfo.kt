/*
 * Models the first-recharge sign-in reply; it and its nested rows are Serializable, so the whole
 * reply can travel as a Serializable extra.
 */
package com.rendalia.tianmi.bean.wallet

import java.io.Serializable

/**
 * 首充签到: the reward of each sign day, the days signed ([signDay]) and whether today is signed
 * (signFlag 1).
 */
data class RechargeSignAwardInfo(
    val backgroundImgUrl: String? = null,
    val activityAwardRemark: String? = null,
    val activityRemark: String? = null,
    val signFlag: Int = 0,
    val signDay: Int = 0,
    val signAwardList: List<MemberSignProfitDetail>? = null,
) : Serializable {

    /**
     * The giftCount rewarded on one sign day.
     */
    data class MemberSignProfitDetail(
        val signDay: Int = 0,
        val giftCount: Int = 0,
    ) : Serializable
}
