package com.rendalia.tianmi.bean.hd.nationalDay

/**
 * A couple of the national day list and the balloons they collected.
 */
data class NationalDayCpBean(
    val memberId: Int = 0,
    val boyProfilePicture: String? = null,
    val boyNickName: String? = null,
    val girlProfilePicture: String? = null,
    val girlNickName: String? = null,
    val balloonCount: Int = 0,
)
