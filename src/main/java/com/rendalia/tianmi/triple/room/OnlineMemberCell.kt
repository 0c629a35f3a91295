/*
 * Builds the paging Cell for one online-member id, pairing the id with its entry in
 * TpCenter.onlineMemberState.data.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.main.ItemType

object OnlineMemberCell : (String) -> Cell {

    override fun invoke(it: String): Cell {
        return Cell(ItemType.tpRoomOnlineMembers, it, TpCenter.onlineMemberState.data[it])
    }
}
