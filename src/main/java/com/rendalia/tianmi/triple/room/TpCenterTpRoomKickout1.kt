/*
 * On a successful kick response, removes the kicked member's mic entries from TpCenter's voice
 * status and stamps it with the server time.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener

class TpCenterTpRoomKickout1(
    private val memberId: Int?
) : ApiRespListener<Any>() {
    override fun invoke(it: BaseResponseBean<Any>) {
        if (it.code == 0) {
            // If no status is loaded there is nothing to update.
            val status = TpCenter.voiceStatus.value ?: return
            TpCenter.updateStatus(status.copy(timestamp = it.serverTime,
                micList = Collections.removeIf(status.micList) { it.memberId == memberId }))
        }
    }
}
