/*
 * On code 0, resets applyStatus to 0 in the current voice status and stamps it with the server
 * time. Other codes, or a missing status, leave it unchanged.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener

/**
 * 去取消申请上麦
 */
class CancelApplySeatCallback : ApiRespListener<Any>() {
    override fun invoke(it: BaseResponseBean<Any>) {
        when (it.code) {
            0 -> {
                val tpStatus = TpCenter.voiceStatus.value ?: return
                TpCenter.updateStatus(tpStatus.copy(applyStatus = 0, timestamp = it.serverTime))
            }
        }
    }
}
