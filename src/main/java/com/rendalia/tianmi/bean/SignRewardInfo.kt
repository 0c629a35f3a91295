package com.rendalia.tianmi.bean

/**
 * The reward of one sign-in day; stateReward 1 已领取, 0 未领取.
 */
data class SignRewardInfo(
    val signDay: Int = 0,
    val giftImg: String? = null,
    val giftName: String? = null,
    val giftCount: Int = 0,
    val giftMoney: String? = null, //html
    val giftDetailsDesc: String? = null,
    var stateReward: Int? = null,
)
