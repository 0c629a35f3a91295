/*
 * Handles the kicked-member list response by updating the shared loading flag on a first-page
 * request only, then running the follow-up task for success or failure on a work thread.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.tools.Util

class KickListListener(private val initial: Boolean) : ApiRespListener<List<ApplyListInfo>>() {

  override fun onSuccess(t: List<ApplyListInfo>) {
    if (initial) {
      TpCenter.loadingKickedMember.value = LoadStatus.SUCCESS
    }
    Util.runOnWorkThread(kickListSuccessTask(initial, t))
  }

  override fun onFailure(e: Throwable) {
    if (initial) {
      // Only the first-page request passes the error to the base handler, so failures on later
      // pages are not reported there.
      super.onFailure(e)
    }
    if (initial) {
      TpCenter.loadingKickedMember.value = LoadStatus.FAILURE
    }
    Util.runOnWorkThread(kickListFailureTask(initial))
  }
}
