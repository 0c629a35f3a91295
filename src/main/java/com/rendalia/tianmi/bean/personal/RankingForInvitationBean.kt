package com.rendalia.tianmi.bean.personal

/**
 * A user of the fans / follows lists; isFollowMember 1 is followed, livingRemind 1 notifies when
 * the user goes live.
 */
data class RankingForInvitationBean(
    val memberId: Int = 0,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val vipFlag: Int = 0,
    val gender: Int = 0,
    val age: Int = 0,
    val memberDescribe: String? = null,
    var isFollowMember: Int = 0,
    var livingRemind: Int = 0,
)
