/*
 * Paging source that reads its size and rows from viewModel.roomLineUserState on every call and
 * keeps no copy, so it reflects the state the view model holds at that moment.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource

/**
 * Rows of the room's online users, read from the view model's state.
 */
class RoomManageUserDataSource(private val viewModel: LiveOnlineUserViewModel) : XPageKeyedDataSource() {

    companion object {
        /**
         * Taken once from the shared counter, so it differs from every other type drawn from
         * Paging2.itemTypeProvider.
         */
        val TYPE_ONLINE_USER: Int = Paging2.itemTypeProvider++
    }

    override fun totalCount(): Int = viewModel.roomLineUserState.list.size

    override fun loadRange(start: Int, count: Int): List<Cell> {
        val state = viewModel.roomLineUserState
        // Each element of state.list is both the Cell's second argument and the key into
        // state.data. A key missing from state.data gives a null third argument.
        return Paging2.mapToCell(state.list, start, count) { Cell(TYPE_ONLINE_USER, it, state.data[it]) }
    }
}
