package com.rendalia.tianmi.main.task.boy

import java.io.Serializable

/**
 * A finished task of a boy whose reward waits to be claimed: rewardType 0 is sweet beans
 * ([rewardCount] of them), other types a named reward ([rewardName]).
 */
data class BoyTaskRewardInfo(
    val missionRecordId: Long? = null,
    val missionName: String? = null,
    val rewardType: Int = 0,
    val rewardName: String? = null,
    val rewardCount: Int = 0,
    val rewardContent: String? = null,
    val rewardIcon: String? = null,
) : Serializable
