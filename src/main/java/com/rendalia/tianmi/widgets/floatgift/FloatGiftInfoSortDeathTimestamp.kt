/*
 * Supplies a comparator that orders FloatGiftInfo by ascending deathTimestamp. It never returns 0,
 * so equal timestamps compare as -1.
 */
package com.rendalia.tianmi.widgets.floatgift

import java.util.Comparator

private object FloatGiftInfoSortDeathTimestamp : (() -> Comparator<FloatGiftInfo>) {
    override fun invoke(): Comparator<FloatGiftInfo> {
        return Comparator { o1, o2 ->
            return@Comparator if (o2.deathTimestamp < o1.deathTimestamp) {
                1
            } else {
                -1
            }
        }
    }
}
