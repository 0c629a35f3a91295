/*
 * Takes a distinct item view type for system album entries from Paging2's shared counter.
 */
package com.rendalia.tianmi.widgets.sysalbum

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object ItemType {
    val sysEntry = Paging2.itemTypeProvider++
}
