package com.rendalia.tianmi.bean.task

/**
 * The task page: new-user and common task groups, and (for anchors) today's chat-up count.
 */
data class FristTaskBean(
    val newMission: TaskBean? = null,
    val commMission: TaskBean? = null,
    val todayChatNum: Int = 0,
    val totalChatNum: Int = 0,
)
