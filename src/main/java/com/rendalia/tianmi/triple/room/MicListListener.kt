/*
 * Replaces the mic list in the shared voice status with the server's list on a successful
 * response.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.SeatInfo

class MicListListener : ApiRespListener<List<SeatInfo>>() {
  override fun invoke(response: BaseResponseBean<List<SeatInfo>>) {
    if (response.code == 0) {
      val statusInfo = TpCenter.voiceStatus.value ?: return
      // A response with null data leaves the status as it was.
      val micList = response.data ?: return
      TpCenter.updateStatus(statusInfo.copy(timestamp = response.serverTime, micList = micList))
    }
  }
}
