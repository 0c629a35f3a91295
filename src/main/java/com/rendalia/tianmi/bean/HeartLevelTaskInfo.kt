package com.rendalia.tianmi.bean

/**
 * A heart level task with its reward text and progress text.
 */
data class HeartLevelTaskInfo(
    val taskTitle: String? = null,
    val taskAward: String? = null,
    val taskProgress: String? = null,
)
