package com.rendalia.tianmi.bean.live.pk

/**
 * A user on a PK seat.
 */
data class PkSeatUserInfo(
    val profilePicture: String? = null,
)
