package com.rendalia.tianmi.bean.glamourstar

/**
 * 魅力之星 task page of one glamour star type; receiveRewardStatus 1 means the reward was taken.
 */
data class GlamourStarBean(
    val titleImageUrl1: String? = null,
    val titleImageUrl2: String? = null,
    val totalProfitDesc: String? = null,
    val totalProfit: String? = null,
    val activeTimeOrCompleteCountDesc: String? = null,
    val activeTimeOrCompleteCount: String? = null,
    val descUrl: String? = null,
    val taskList: List<GlamourStarNewAnchorBean.TaskBean>? = null,
    val getReward: String? = null,
    val rewardSendTimeDesc: String? = null,
    val receiveRewardDesc: String? = null,
    val receiveReward: String? = null,
    val receiveRewardStatus: Int = 0,
)
