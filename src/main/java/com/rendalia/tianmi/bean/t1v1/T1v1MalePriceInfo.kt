package com.rendalia.tianmi.bean.t1v1

import java.io.Serializable

/**
 * Reply of call/boyMatchData: the avatars of the boy's match page and his video tickets.
 */
data class T1v1MalePriceInfo(
    val avatarList: List<T1v1TagCloudUserInfo>? = null,
    val videoTicketAmount: Int? = null, //视频券数量
) : Serializable
