/*
 * Reserves list view-type ids for paging items by taking successive values from the shared Paging2
 * counter.
 */
package com.rendalia.tianmi.triple

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object ItemType {
    val voiceItem = Paging2.itemTypeProvider++
    val friendUserItem = Paging2.itemTypeProvider++
    val starLightItem = Paging2.itemTypeProvider++
    val yellowDiamondsItem = Paging2.itemTypeProvider++
    val banner = Paging2.itemTypeProvider++
}
