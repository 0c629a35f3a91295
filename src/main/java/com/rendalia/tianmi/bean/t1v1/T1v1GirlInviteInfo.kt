package com.rendalia.tianmi.bean.t1v1

/**
 * An anchor offered to a boy (fake invite, recommendation, quick match): her preview video and
 * price per minute. inviteRemind 1 shows the invite, showMode 1 as a dialog; balanceStatus 1 means
 * the boy can pay the call. [nextVideoTime] is when to ask again (ms).
 */
data class T1v1GirlInviteInfo(
    val memberId: Int? = null,
    val fakeId: Int? = null,
    val nickName: String? = null,
    val age: Int? = null,
    val videoUrl: String? = null,
    val callPrice: String? = null,
    val inviteRemind: Int? = null,
    val showMode: Int? = null,
    val balanceStatus: Int? = null,
    val nextVideoTime: Long? = null,
)
