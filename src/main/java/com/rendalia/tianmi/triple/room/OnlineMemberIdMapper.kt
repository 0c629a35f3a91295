/*
 * Returns an online-member cell's id string as its key.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell

object OnlineMemberIdMapper : (Cell) -> String {

    override fun invoke(it: Cell): String = it.id
}
