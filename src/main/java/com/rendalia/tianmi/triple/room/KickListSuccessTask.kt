/*
 * Merges one fetched page into the kicked-member paging state, keyed by the memberId string, then
 * invalidates that data source. initial tells reduceOnNext whether this is the first page.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.tproom.ApplyListInfo

/**
 * 踢人列表请求成功被保存
 */
class KickListSuccessTask(private val initial: Boolean, private val page: List<ApplyListInfo>) : () -> Unit {
    override fun invoke() {
        TpCenter.kickedMemberState = Paging2.reduceOnNext(
            TpCenter.kickedMemberState,
            initial,
            page
        ) { it.memberId.toString() }
        TpCenter.kickedMemberDataSource?.invalidate()
    }
}
