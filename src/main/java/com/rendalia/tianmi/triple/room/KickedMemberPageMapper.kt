/*
 * Passes the kicked-member id list, with the page's offset and limit, to Paging2.mapToCell, which
 * builds cells through KickedMemberCellMapper.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object KickedMemberPageMapper : (Int, Int) -> List<Cell> {

    override fun invoke(offset: Int, limit: Int): List<Cell> {
        return Paging2.mapToCell(TpCenter.kickedMemberState.list, offset, limit, KickedMemberCellMapper)
    }
}
