/*
 * Models the new anchor task page. Its tasks are also reused by GlamourStarBean, and a task's
 * status can be read or set through a Boolean view.
 */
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
    /**
     * A privilege icon with its html description.
     */
    data class PrivilegeBean(
        val privilegeIcon: String? = null,
        val privilegeDesc: String? = null, //html
    )

    /**
     * A task: [status] 0 in progress, 1 reward to receive, 2 received.
     */
    data class TaskBean(
        val taskId: String? = null,
        val taskIcon: String? = null,
        val taskName: String? = null,
        val taskProgress: String? = null,
        val rewardDesc: String? = null,
        var status: Int = 0,
    ) {
        /** True once the reward is received; setting it marks the task received. */
        var hasReward: Boolean
            get() = status == 2
            set(value) {
                // Setting false is ignored, so this property can mark a task received but never
                // clear it; e.g. status 2 stays 2, and status 1 stays 1 when set to false.
                if (value) status = 2
            }
    }
}
