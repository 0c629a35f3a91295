/*
 * Builds a kicked-members list cell for an id, attaching that id's entry from
 * kickedMemberState.data.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.main.ItemType

object KickedMemberCellMapper : (String) -> Cell {

    override fun invoke(it: String): Cell = Cell(ItemType.tpRoomKickedMembers, it, TpCenter.kickedMemberState.data[it])
}
