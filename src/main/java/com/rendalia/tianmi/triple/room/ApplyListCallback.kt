/*
 * Applies one page of the apply-to-mic member list to the shared TpCenter state. The loading flag
 * changes only for the first page and is set on the main thread. The list merge and the data
 * source invalidation run on a worker thread.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.tools.Util

class ApplyListCallback(private val initial: Boolean) : ApiRespListener<List<ApplyListInfo>>() {
    override fun onSuccess(t: List<ApplyListInfo>) {
        // 主线程执行
        if (initial) {
            TpCenter.loadingApplyMember.value = LoadStatus.SUCCESS
        }
        Util.runOnWorkThread {
            // 在工作现场执行
            TpCenter.applyMemberState = Paging2.reduceOnNext(
                TpCenter.applyMemberState,
                initial,
                t
            ) { it.memberId.toString() }
            // Invalidate only after the new state is assigned, so that a reload sees the merged
            // list.
            TpCenter.applyMemberDataSource?.invalidate()
        }
    }

    override fun onFailure(e: Throwable) {
        // 主线程执行
        if (initial) {
            super.onFailure(e)
        }
        if (initial) {
            TpCenter.loadingApplyMember.value = LoadStatus.FAILURE
        }
        // Later pages still go through the failure task, even though neither the error handling
        // nor the loading flag applies to them.
        Util.runOnWorkThread(ApplyListFailureTask(initial))
    }
}
