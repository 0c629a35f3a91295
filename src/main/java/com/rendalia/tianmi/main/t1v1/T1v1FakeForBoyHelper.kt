/*
 * Tells the server that a fake call was closed, after logging the ids and types. Member ids of
 * zero or below are skipped, and the listener adds no handling of the reply.
 */
package com.rendalia.tianmi.main.t1v1

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.tools.logger.LogRecordUtil

/**
 * The boy closes (or lets time out) the fake call screen of a girl: the server is told with
 * call/fakeCancelInvite, [cancelType] 1 closed by the boy, 2 timed out.
 */
object T1v1FakeForBoyHelper {

    fun requestClose(memberId: Int, cancelType: Int, callType: Int) {
        if (memberId <= 0) {
            return
        }
        LogRecordUtil.record("appLog1v1", "1v1 fake for boy 关闭 [$memberId][$cancelType][$callType]")
        getApi2().callFakeCancelInvite(cancelType, memberId, callType, object : ApiRespListener<Any?>() {})
    }
}
