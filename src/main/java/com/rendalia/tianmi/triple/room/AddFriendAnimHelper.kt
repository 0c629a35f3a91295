/*
 * Shows the result text of an add-friend response as a toast, and does nothing at all when the
 * response is null.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.triple.user.AddFriendInfo
import com.rendalia.tianmi.tools.Util

object AddFriendAnimHelper {

    fun process(data: AddFriendInfo?) {
        if (data == null) {
            return
        }

        // A null or empty result text shows no toast.
        if (!data.resultText.isNullOrEmpty()) {
            Util.showToast(data.resultText)
        }

        if (!data.dynamicEffect.isNullOrEmpty()) {
            if (!data.giftSrcUrl.isNullOrEmpty()) {
                val act = Activities.get().top ?: return
                if (act.isFinishing || act.isDestroyed) {
                    return
                }
            }
        }
    }
}
