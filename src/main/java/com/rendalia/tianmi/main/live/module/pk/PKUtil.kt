/*
 * Formats the countdown shown during a PK or during its punishment phase.
 */
package com.rendalia.tianmi.main.live.module.pk

import com.rendalia.tianmi.bean.live.pk.PKInfo

object PKUtil {

    /**
     * The time left of the PK (pkStatus 0, until pkEndTime) or of its punishment (1, until
     * pkPunishTime), as "PK 04:59" or "惩罚 01:20".
     */
    fun calcPkTimeDesc(info: PKInfo): String {
        val end = if (info.pkStatus == PKInfo.PK_STATUS_PUNISHING) info.pkPunishTime else info.pkEndTime
        // Whole seconds, floored at 0. For example, 299,500 ms left gives 299 s, shown as "04:59",
        // and an end time already passed gives "00:00". Minutes are not capped, so 3600 s shows as
        // "60:00".
        val left = ((end - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
        val time = String.format("%02d:%02d", left / 60, left % 60)
        return if (info.pkStatus == PKInfo.PK_STATUS_PUNISHING) "惩罚 $time" else "PK $time"
    }
}
