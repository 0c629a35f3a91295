package com.rendalia.tianmi.bean

/**
 * The user's sign-in state and the rewards of the sign-in days.
 */
data class SignRewardRespInfo(
    val isShowSign: Int? = null, //1 显示签到
    val todaySignFlag: Int? = null, //0 今日未签到
    val todaySignDay: Int? = null,
    val continuationSignDays: Int? = null, //连续签到天数
    val signAwardList: List<SignRewardInfo>? = null,
    val vipExpireTime: Long = 0L,
    val todayVipSignFlag: Int? = null,
    val signRewardTopTip: String? = null,
    val signRewardDownTip: String? = null,
)
