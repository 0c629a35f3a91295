/*
 * Orders gift banner messages so that smaller deathTimestamp values come first.
 */
package com.rendalia.tianmi.widgets.runing

internal object SortDeathTimestampComparator : Comparator<GiftBannerMessage> {
    override fun compare(first: GiftBannerMessage, second: GiftBannerMessage): Int {
        return if (second.deathTimestamp < first.deathTimestamp) 1 else -1
    }
}
