package com.rendalia.tianmi.bean.task

/**
 * A task: missionFlag 0 reward to claim, 3 done, else in progress ([currentStep] of
 * [missionStep]). [jumpOperation] names the page that does the task (e.g. "recommendPage").
 */
data class TaskDetalisBean(
    val missionRecordId: Long = 0L,
    val missionTitle: String? = null,
    val missionContent: String? = null,
    val iconUrl: String? = null,
    val currentStep: Int = 0,
    val missionStep: Int = 0,
    var missionFlag: Int = 0,
    val giftDetail: List<ReceiveRewardBean>? = null,
    val giftDetailStr: String? = null,
    val jumpOperation: String? = null,
)
