package com.rendalia.tianmi.bean.task

/**
 * A group of tasks with its title and notice.
 */
data class TaskBean(
    val title: String? = null,
    val notice: String? = null,
    val missionList: List<TaskDetalisBean> = emptyList(),
)
