/*
 * Serves the view model's record list to the pager: the total is the id list's length, and each
 * requested range is cut from that list and turned into cells.
 */
package com.rendalia.tianmi.main.wallet.sweetpearecord

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.main.wallet.ItemType

/**
 * Pages the view model's current id list; placeholder ids become placeholder rows and every other
 * id a sweet pea record row carrying its bean.
 */
class SweetPeaRecordDataSource(private val viewModel: SweetPeaRecordViewModel) : XPageKeyedDataSource() {

    override fun totalCount(): Int = viewModel.dataState.idList.size

    override fun loadRange(start: Int, count: Int): List<Cell> {
        val state = viewModel.dataState
        // The slice comes from one state snapshot, so ids and beans match; an id missing from
        // state.data gives a cell with a null bean.
        return Paging2.safelySubList(state.idList, start, start + count).map { id ->
            Paging2.superProcessCell(id) ?: Cell(ItemType.sweetPeaRecord, id, state.data[id])
        }
    }
}
