package com.rendalia.tianmi.bean

/**
 * 心动等级
 */
data class HeartLevelInfo(
    val levelIcon: String? = null,
    val todayExp: Int? = null,
    val expLimit: Int? = null,
    val useChatUp: Int? = null,
    val chatUpLimit: Int? = null,
    val levelUpRemark: String? = null,
    val holdLevelIcon: String? = null,
    val addChatUpTaskList: List<HeartLevelTaskInfo>? = null,
    val freeAnchorRemarkImage: ImageInfoV2? = null,
)
