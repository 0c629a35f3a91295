package com.rendalia.tianmi.bean

/**
 * 密友列表项
 */
data class CloseFriendInfo(
    val memberId: Int? = null,
    val profilePicture: String? = null,
    val nickName: String? = null,
    val onlineStatus: Int? = null, // 2 在线
    val intimacyScore: Float? = null,
)
