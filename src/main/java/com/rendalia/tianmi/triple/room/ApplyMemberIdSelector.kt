/*
 * Reduces a Cell to its id string, ignoring its type and payload.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.Cell

object ApplyMemberIdSelector : (Cell)->String {

    override fun invoke(it: Cell): String {
        return it.id
    }
}
