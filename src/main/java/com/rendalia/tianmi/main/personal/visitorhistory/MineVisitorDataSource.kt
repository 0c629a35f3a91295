/*
 * Feeds the paging list from MineVisitorRepository's current state: totalCount is the size of its
 * id list, and loadRange turns a slice of those ids into cells.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.tools.Util

/**
 * Rows of the repository's current state. A boy sees girl visitors (blurred without SVIP), a girl
 * sees boy visitors with a chat-up button, so the row type follows the user's gender.
 */
class MineVisitorDataSource(private val repository: MineVisitorRepository) : XPageKeyedDataSource() {

    companion object {
        /**
         * Both values come from the shared Paging2 counter, so they differ from each other and
         * from other adapters' types.
         */
        val itemTypeBoySeeGirl = Paging2.itemTypeProvider++
        val itemTypeGirlSeeBoy = Paging2.itemTypeProvider++
    }

    override fun totalCount(): Int = repository.state.list.size

    override fun loadRange(start: Int, count: Int): List<Cell> {
        val state = repository.state
        // A gender of 2 gives the girl's rows; any other value, unknown included, gives the boy's
        // rows. It is read on every call.
        val type = if (Util.self().gender == 2) itemTypeGirlSeeBoy else itemTypeBoySeeGirl
        // The range may run past the end of the list; for example, loadRange(40, 20) on 45 ids
        // asks for 40 to 60. Each id goes to superProcessCell first; only when that returns null
        // does the id become a row, with its data from state.data, which may be null.
        return Paging2.safelySubList(state.list, start, start + count).map { id ->
            Paging2.superProcessCell(id) ?: Cell(type, id, state.data[id])
        }
    }
}
