package com.rendalia.tianmi.bean.t1v1

/**
 * A past matched call; [talkTime] in ms.
 */
data class T1v1MatchedHistoryInfo(
    val memberId: Int = 0,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val gender: Int = 0,
    val age: Int = 0,
    val talkTime: Long = 0L,
)
