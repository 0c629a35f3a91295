package com.rendalia.tianmi.bean.hd.invitation

/**
 * 邀请好友 page: the user's code, invited count and profits; receiveStatus 1 means today's profit
 * was taken.
 */
data class InvitationInfoBean(
    val invitationCode: String = "",
    val invitationUserCount: Int = 0,
    val totalProfit: Int = 0,
    val todayProfit: Int = 0,
    val receiveStatus: Int = 0,
    val topImage: String? = null,
    val ruleUrl: String? = null,
)
