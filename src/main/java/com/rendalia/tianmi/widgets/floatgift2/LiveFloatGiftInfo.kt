/*
 * Holds one gift event from a sender to an optional receiver, with an id and two expiry times set
 * by active().
 */
package com.rendalia.tianmi.widgets.floatgift2

import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.main.live.message.LiveMessage

class LiveFloatGiftInfo(
    val sender: LiveMessage.UserInfo,
    val receiver: LiveMessage.UserInfo?,
    val gift: GiftListBean,
    val id: String = (gift.lastMsgId?.toString() ?: "${sender.memberId}_${receiver?.memberId}_${gift.id}_${gift.giftName}")
) {

    var deathTimestamp: Long = 0L
    var replaceTimestamp: Long = 0L

    fun active() {
        // Replace time is now + 1500 ms and death time is now + 10000 ms, each read from a
        // separate clock call.
        replaceTimestamp = System.currentTimeMillis() + 1500
        deathTimestamp = System.currentTimeMillis() + 10000
    }

    fun string(): String {
        // Reports the milliseconds left before death and before replace, measured from the time of
        // the call.
        return "${sender.nickName}-${gift.giftName}-${gift.totalGiftAmount}- death ${deathTimestamp - System.currentTimeMillis()} replace ${replaceTimestamp - System.currentTimeMillis()} "
    }
}
