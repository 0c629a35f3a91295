package com.rendalia.tianmi.bean

/**
 * 女生新手任务: three boxes, the six tasks and how many are done.
 */
data class GirlNewGuideInfo(
    val doneMissionNum: Int = 0,
    val boxInfos: List<GirlNewGuideBoxInfo>? = null,
    val tasks: List<HeartLevelTaskInfo>? = null,
)
