/*
 * Wraps a LivePiaoPingMessage with an expiry time; active() restarts the five-second clock when
 * the message is shown.
 */
package com.rendalia.tianmi.widgets.runing

import com.rendalia.tianmi.main.live.message.LivePiaoPingMessage

/**
 * A running-banner message shown in RewardBannerListView; it stays until deathTimestamp.
 */
class GiftBannerMessage(val message: LivePiaoPingMessage) {

    companion object {
        /**
         * In milliseconds: a message made active at time t expires at t + 5000.
         */
        private const val DISPLAY_TIME = 5000L

        val SORT_DEATH_TIMESTAMP: Comparator<GiftBannerMessage> = SortDeathTimestampComparator
    }

    /**
     * A message still waiting in the cache expires a display time after it arrived.
     */
    var deathTimestamp: Long = System.currentTimeMillis() + DISPLAY_TIME

    /**
     * Shown now: it stays a display time from this moment.
     */
    fun active() {
        deathTimestamp = System.currentTimeMillis() + DISPLAY_TIME
    }
}
