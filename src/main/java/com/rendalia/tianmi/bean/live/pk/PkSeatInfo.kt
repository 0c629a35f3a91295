package com.rendalia.tianmi.bean.live.pk

/**
 * The seats (top contributors) of one PK side, keyed by its anchor's [memberId].
 */
data class PkSeatInfo(
    val memberId: Int = 0,
    val seatList: List<PkSeatUserInfo>? = null,
)
