package com.rendalia.tianmi.bean

/**
 * A user found by member/search; onlineStatus 2 在线, 1 忙碌, else offline for [onlineTimeAgo] ms.
 */
data class SearchInfo(
    val id: Int? = null,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val gender: Int = 0,
    val age: Int = 0,
    val vipFlag: Int = 0,
    val position: String? = null,
    val job: String? = null,
    val onlineStatus: Int = 0,
    val onlineTimeAgo: Long = 0L,
)
