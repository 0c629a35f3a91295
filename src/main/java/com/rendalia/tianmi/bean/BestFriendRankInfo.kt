package com.rendalia.tianmi.bean

/**
 * One row of the best friend ranking; [ranking] is filled in on the client from the list order.
 */
data class BestFriendRankInfo(
    val ranking: Int = 0,
)
