/*
 * Carries the state of one PK match, and reads each side's points from pointsMap using the ids
 * currently held in LiveController.roomInfo.
 */
package com.rendalia.tianmi.bean.live.pk

import com.rendalia.tianmi.main.live.LiveController
import java.io.Serializable

data class PKInfo(
    val pkId: Int,
    val pkStatus: Int,
    val pkStartTime: Long,
    val pkEndTime: Long,
    val pkPunishTime: Long,
    val winMemberId: Int,
    val pointsMap: Map<String, Int>
) : Serializable {
    companion object {
        /**
         * These values are compared with pkStatus.
         */
        const val PK_STATUS_PKING = 0
        const val PK_STATUS_PUNISHING = 1
    }

    val anchorPoint: Int
        get() {
            // The map is keyed by id as text, so anchor id 42 is looked up as "42". An id with no
            // entry counts as 0 points.
            val anchorId = LiveController.roomInfo.value?.anchorInfo?.id?.toString() ?: ""
            return pointsMap[anchorId] ?: 0
        }

    val pkUserPoint: Int
        get() {
            val pkUserId = LiveController.roomInfo.value?.pkUserInfo?.id?.toString() ?: ""
            return pointsMap[pkUserId] ?: 0
        }

}
