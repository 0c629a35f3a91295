/*
 * Keeps the online-member paging state and total count in TpCenter. Each response is merged into
 * the shared state on a work thread, and the online data source is then invalidated. The total
 * count comes from the raw response in invoke on a first-page request. Success and failure also
 * set the loading flag on a first-page request.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.TpRoomOnlineMemberInfo
import com.rendalia.tianmi.tools.Util

class OnlineListListener(private val initial: Boolean) : ApiRespListener<List<TpRoomOnlineMemberInfo>>() {

  override fun invoke(response: BaseResponseBean<List<TpRoomOnlineMemberInfo>>) {
    // Only a zero code with a first-page request updates the total count, so later pages cannot
    // overwrite it.
    if (response.code == 0) {
      if (initial) {
        TpCenter.onlineMemberTotalCount.value = response.totalCount
      }
    }
  }

  override fun onSuccess(t: List<TpRoomOnlineMemberInfo>) {
    if (initial) {
      TpCenter.loadingOnlineMember.value = LoadStatus.SUCCESS
    }
    Util.runOnWorkThread {
      TpCenter.onlineMemberState = TpCenter.onlineMemberState.let {
        if (initial) {
          if (t.isEmpty())
            // Keys are member ids as strings, so the list and data map are indexed the same way.
            it.copy(page = 1, listOf("id_empty"), emptyMap())
          else
            it.copy(page = 1,
              list = Paging2.appendData(
                data = emptyList(),
                newData = t
              ) { it.memberId.toString() },
              data = emptyMap<String, TpRoomOnlineMemberInfo>()
                .plus(t.map { it.memberId.toString() to it }))
        } else {
          // Page advances only when a batch brings items, so the next request asks for the same
          // page after an empty one.
          if (t.isEmpty())
            it.copy(page = it.page, list = Paging2.queryOver(it.list), data = it.data)
          else
            it.copy(page = it.page + 1,
              list = Paging2.appendData(
                data = it.list,
                newData = t
              ) { it.memberId.toString() },
              data = it.data.plus(t.map { it.memberId.toString() to it }))
        }
      }

      TpCenter.onlineMemberDataSource?.invalidate()
    }
  }

  override fun onFailure(e: Throwable) {
    if (initial) {
      super.onFailure(e)
    }

    if (initial) {
      TpCenter.loadingOnlineMember.value = LoadStatus.FAILURE
      // Resets the count to zero so the UI does not show a total from an earlier load.
      TpCenter.onlineMemberTotalCount.value = 0
    }
    Util.runOnWorkThread {
      TpCenter.onlineMemberState = TpCenter.onlineMemberState.let {
        // A failed later page keeps the page and data and only passes the list through
        // Paging2.queryOver.
        if (initial) it.copy(page = 1, list = listOf("id_empty"))
        else it.copy(list = Paging2.queryOver(it.list))
      }
      TpCenter.onlineMemberDataSource?.invalidate()
    }
  }

}
