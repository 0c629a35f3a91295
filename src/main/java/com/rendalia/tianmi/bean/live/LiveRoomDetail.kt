package com.rendalia.tianmi.bean.live

/**
 * A live room of the home list and the PK search; status 2 is in a PK.
 */
data class LiveRoomDetail(
    val memberId: Int? = null,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val age: Int = 0,
    val memberLevel: Int? = null,
    val peopleNumber: Int? = null,
    val status: Int = 0,
)
