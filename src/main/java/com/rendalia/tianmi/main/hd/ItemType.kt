/*
 * Each id takes the next value of Paging2's shared counter, in declaration order, when the object
 * is first accessed. This keeps the ids apart from other types drawn from that counter.
 */
package com.rendalia.tianmi.main.hd

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

/**
 * View types of the event (hd) lists whose adapters build their own holders.
 */
object ItemType {
    val nationalDayHomeItem: Int = Paging2.itemTypeProvider++

    // 邀请好友：邀请明细、收益明细
    val invitationDetailsItem: Int = Paging2.itemTypeProvider++
    val profitDetailsItem: Int = Paging2.itemTypeProvider++
}
