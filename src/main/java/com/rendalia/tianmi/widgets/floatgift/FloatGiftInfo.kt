/*
 * Holds one floating gift row; the adapter changes amount and deathTimestamp in place.
 */
package com.rendalia.tianmi.widgets.floatgift

import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.personal.UserInfo

/**
 * One row of the floating gift list: sender gave amount of gift. The row leaves the list at
 * deathTimestamp; sending the same gift again before then adds to its amount.
 */
class FloatGiftInfo(
    val sender: UserInfo,
    val gift: GiftListBean,
    var amount: Int
) {
    /**
     * Stays 0 until active is called; the adapter calls active before it lists a row.
     */
    var deathTimestamp: Long = 0L

    /**
     * Shown now: the row stays 5 s from this moment.
     */
    fun active() {
        deathTimestamp = System.currentTimeMillis() + 5000
    }

    /**
     * Two rows are the same when sender id and gift id both match; amount does not count.
     */
    fun isSameAs(other: FloatGiftInfo): Boolean = other.sender.id == sender.id && other.gift.id == gift.id
}
