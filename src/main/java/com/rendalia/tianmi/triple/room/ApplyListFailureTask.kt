/*
 * Updates the shared apply-list state after a failed load and then invalidates its data source.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

class ApplyListFailureTask(private val initial: Boolean) : () -> Unit {

    override fun invoke() {
        // A failed first load leaves only the "id_empty" entry, while a later failure hands the
        // loaded list to Paging2.queryOver.
        TpCenter.applyMemberState = if (initial) {
            TpCenter.applyMemberState.copy(1, listOf("id_empty"))
        } else {
            TpCenter.applyMemberState.copy(list = Paging2.queryOver(TpCenter.applyMemberState.list))
        }
        TpCenter.applyMemberDataSource?.invalidate()
    }
}
