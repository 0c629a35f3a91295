package com.rendalia.tianmi.bean.glamourstar

/**
 * 新人主播任务: privileges, tasks and when they expire ([expirationTime] in ms).
 */
data class GlamourStarNewAnchorBean(
    val topImageUrl: String? = null,
    val ruleImageUrl: String? = null,
    val titleImageUrl1: String? = null,
    val titleImageUrl2: String? = null,
    val privilegeList: List<PrivilegeBean>? = null,
    val taskList: List<TaskBean>? = null,
    val expirationTime: Long? = null,
) {
    data class PrivilegeBean(
        val privilegeIcon: String? = null,
        val privilegeDesc: String? = null, //html
    )

    data class TaskBean(
        val taskId: String? = null,
    )
}
