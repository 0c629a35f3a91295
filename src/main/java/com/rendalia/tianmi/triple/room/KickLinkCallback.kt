/*
 * On a code 0 reply to kicking a member off the mic, publishes a copy of the voice status whose
 * mic list drops every seat held by that memberId.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener

/**
 * 踢人下麦的回调，成功后把该成员从麦位列表中移除。
 */
class KickLinkCallback(private val memberId: Int?) : ApiRespListener<Any>() {
    override fun invoke(it: BaseResponseBean<Any>) {
        when (it.code) {
            0 -> {
                val tpStatus = TpCenter.voiceStatus.value ?: return
                // Other codes, or a missing status, leave the voice status unchanged.
                TpCenter.updateStatus(tpStatus.copy(
                    timestamp = it.serverTime,
                    micList = Collections.removeIf(tpStatus.micList) { it.memberId == memberId }
                ))
            }
        }
    }
}
