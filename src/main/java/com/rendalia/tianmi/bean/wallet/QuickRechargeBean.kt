/*
 * Holds the quick-recharge options parsed from JSON: a list of charge rules, a first-recharge
 * flag, a payment-type code and four optional display texts, with each key bound by
 * @SerializedName.
 */
package com.rendalia.tianmi.bean.wallet

import com.google.gson.annotations.SerializedName

data class QuickRechargeBean(
    @SerializedName("chargeRuleList")
    val chargeRuleList: List<ChargeListBean>,
    @SerializedName("firstRechargeFlag") val firstRechargeFlag: Int,
    @SerializedName("weixinPayType")
    val weixinPayType: Int = 2,
    @SerializedName("text1") val text1: String?,
    @SerializedName("text2") val text2: String?,
    @SerializedName("text3") val text3: String?,
    @SerializedName("text4") val text4: String?
) {

    data class ChargeListBean(
        @SerializedName("buyAmount") val buyAmount: Int,
        @SerializedName("chargeId") val chargeId: Int,
        @SerializedName("defaultSelected") val defaultSelected: Int,
        @SerializedName("isHot") val isHot: Int,
        @SerializedName("money") val money: Float,
        @SerializedName("productId") val productId: String,
        @SerializedName("firstRechargeDescription") val firstRechargeDescription: String?,
        @SerializedName("textColor") val textColor: String,
        @SerializedName("textBackgroundColor") val textBackgroundColor: String,
        val topDescription: String
    )
}
