/*
 * Supplies one page of apply-member cells by passing TpCenter.applyMemberState.list, the page's
 * startPosition and loadSize, and ApplyMemberCell as the mapper to Paging2.mapToCell.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object ApplyMemberCells : (Int, Int) -> List<Cell> {

    override fun invoke(startPosition: Int, loadSize: Int): List<Cell> {
        return Paging2.mapToCell(TpCenter.applyMemberState.list, startPosition, loadSize, ApplyMemberCell)
    }
}
