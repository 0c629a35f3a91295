/*
 * Every public report goes through one path: a log line under appLog1v1, and an analytics event
 * with the own user id, the other member's id and the current time in milliseconds.
 */
package com.rendalia.tianmi.main.t1v1.utils

import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil

/**
 * Records how an incoming call reached the user (heartbeat, IM) and when its screen opened, to
 * find invites that arrive late or not at all.
 */
object T1v1ReportUtil {

    private fun report(event: String, memberId: Int?) {
        LogRecordUtil.record("appLog1v1", "1v1 $event memberId $memberId")
        DataRangerHelper.analytics(event, hashMapOf(
            "id" to Util.self().id.toString(),
            "memberId" to (memberId ?: 0).toString(),
            "time" to System.currentTimeMillis().toString()
        ))
    }

    fun reportBeInvitedReceivedByHeartbeat(memberId: Int?) = report("t1v1BeInvitedByHeartbeat", memberId)

    fun reportBeInvitedReceivedByIM(memberId: Int?) = report("t1v1BeInvitedByIM", memberId)

    fun reportBeInvitedOpenWindowed(memberId: Int?) = report("t1v1BeInvitedOpenWindow", memberId)
}
