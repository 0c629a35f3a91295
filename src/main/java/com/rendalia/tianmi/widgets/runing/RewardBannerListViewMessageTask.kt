/*
 * Deferred action that adds a gift banner to the given list view's adapter for a live floating
 * message whose notice flag is 1.
 */
package com.rendalia.tianmi.widgets.runing

import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LivePiaoPingMessage

internal class RewardBannerListViewMessageTask(private val message: LiveMessage, private val view: RewardBannerListView)
    : () -> Unit {

    override fun invoke() {
        // Any other LiveMessage type makes this cast throw ClassCastException.
        val msg = message as LivePiaoPingMessage
        if (msg.piaoPingData.isShowNotice == 1) {
            view.rewardBannerListAdapter.add(
                GiftBannerMessage(
                    msg
                )
            )
        }
    }
}
