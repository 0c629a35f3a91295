package com.rendalia.tianmi.bean.personal

/**
 * A page of the user's fans or follows.
 */
data class FanMemberListBean(
    val content: List<RankingForInvitationBean>? = null,
)
