/*
 * After a successful leave request, removes the current user's seat from the shared voice status
 * and stamps it with the server time.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util

class LeaveLinkListener : ApiRespListener<Any>() {
  override fun invoke(response: BaseResponseBean<Any>) {
    if (response.code == 0) {
      // With no voice status loaded there is nothing to edit, so the response is dropped.
      val statusInfo = TpCenter.voiceStatus.value ?: return
      // drop the current user's seat from the mic list
      TpCenter.updateStatus(statusInfo.copy(
        timestamp = response.serverTime,
        micList = Collections.removeIf(statusInfo.micList) { it.memberId == Util.self().id }
      ))
    }
  }
}
