/*
 * Builds the paging Cell for one applicant id, pairing the id with its entry in
 * TpCenter.applyMemberState.data.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.main.ItemType

object ApplyMemberCell : (String) -> Cell {

    override fun invoke(it: String): Cell {
        return Cell(ItemType.tpRoomApplyMembers, it, TpCenter.applyMemberState.data[it])
    }
}
