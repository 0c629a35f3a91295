/*
 * Takes four unique view type ids from Paging2's shared counter, in declaration order.
 */
package com.rendalia.tianmi.main.wallet

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object ItemType {
    val sweetPeaRecord = Paging2.itemTypeProvider++
    val charmRecord = Paging2.itemTypeProvider++
    val goldPeaRecord = Paging2.itemTypeProvider++
    val propRecord = Paging2.itemTypeProvider++

}
