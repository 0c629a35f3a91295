/*
 * Handles the reply to an apply-for-mic request. Code 0 fetches the group's mic list and writes it
 * into the voice status with applyStatus 0. Code 30008 sets applyStatus to 1 instead. Any other
 * code changes nothing.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.tproom.SeatInfo

/**
 * 去申请上麦
 */
class ApplySeatCallback(private val groupId : Int) : ApiRespListener<Any>(){
    override fun invoke(it: BaseResponseBean<Any>) {
        when (it.code) {
            0 -> {
                api2.tpRoomMicList(groupId, object : ApiRespListener<Any>() {
                    override fun invoke(it: BaseResponseBean<Any>) {
                        when (it.code) {
                            0 -> {
                                // If no voice status has been published yet, both branches return
                                // without updating anything.
                                val tpStatus = TpCenter.voiceStatus.value ?: return
                                val micList = (it.data as List<SeatInfo>?) ?: return
                                // copy keeps every other field of the current status and stamps it
                                // with the server time from this response.
                                TpCenter.updateStatus(tpStatus.copy(
                                    applyStatus = 0,
                                    timestamp = it.serverTime,
                                    micList = micList
                                ))
                            }
                        }
                    }
                })
            }
            30008 -> {
                val tpStatus = TpCenter.voiceStatus.value ?: return
                TpCenter.updateStatus(tpStatus.copy(applyStatus = 1, timestamp = it.serverTime))
            }
            else -> {
                // 其他错误
            }
        }
    }
}
