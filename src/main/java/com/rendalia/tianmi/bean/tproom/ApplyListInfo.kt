package com.rendalia.tianmi.bean.tproom

/**
 * A user of a voice room list (mic applications, kicked, muted) and when it was added
 * ([applyTime], ms).
 */
data class ApplyListInfo(
    val memberId: Int = 0,
    val nickName: String = "",
    val profilePicture: String? = null,
    val vipFlag: Int = 0,
    val gender: Int = 0,
    val age: Int = 0,
    val memberLevel: Int = 0,
    val applyTime: Long = 0L,
)
