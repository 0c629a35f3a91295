/*
 * Repairs the kicked-member list state after a request fails. A first load resets to page 1
 * holding only the "id_empty" marker. Later pages pass the list through Paging2.queryOver.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

/**
 * 踢人列表请求失败后更新列表状态
 */
class KickListFailureTask(private val initial: Boolean) : () -> Unit {
    override fun invoke() {
        val state = TpCenter.kickedMemberState
        TpCenter.kickedMemberState = if (initial) {
            state.copy(page = 1, list = listOf("id_empty"))
        } else {
            state.copy(list = Paging2.queryOver(state.list))
        }
        TpCenter.kickedMemberDataSource?.invalidate()
    }
}
