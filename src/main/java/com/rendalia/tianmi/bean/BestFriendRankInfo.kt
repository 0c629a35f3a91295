package com.rendalia.tianmi.bean

/**
 * One row of the best friend ranking; [ranking] is filled in on the client from the list order,
 * [signNumber] is the sign-in count shown.
 */
data class BestFriendRankInfo(
    val ranking: Int = 0,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val signNumber: String? = null,
)
