package com.rendalia.tianmi.bean.conversation

/**
 * An online friend of the message page; friendType 0/1 shows the online state (onlineStatus 1 忙碌,
 * 2 在线), other types are recommendations.
 */
data class OnlineUserBean(
    val memberId: Int = 0,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val headframeUrl: String? = null,
    val friendType: Int = 0,
    val onlineStatus: Int = 0,
)
