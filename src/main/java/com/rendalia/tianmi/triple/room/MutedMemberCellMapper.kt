/*
 * Builds a muted-members list cell for an id, attaching that id's entry from
 * mutedMemberState.data.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.main.ItemType

object MutedMemberCellMapper : (String) -> Cell {

    override fun invoke(it: String): Cell = Cell(ItemType.tpRoomMutedMembers, it, TpCenter.mutedMemberState.data[it])
}
