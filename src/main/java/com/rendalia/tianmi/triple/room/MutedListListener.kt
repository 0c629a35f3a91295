/*
 * Builds the muted-member paging state from each page response on a work thread, then invalidates
 * the muted data source so the list reloads from the new state. A first-page request resets the
 * page counter and key list, while later pages append to them.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.tools.Util

class MutedListListener(private val initial: Boolean) : ApiRespListener<List<ApplyListInfo>>() {

  override fun onSuccess(t: List<ApplyListInfo>) {
    if (initial) {
      TpCenter.loadingMutedMember.value = LoadStatus.SUCCESS
    }
    Util.runOnWorkThread {
      TpCenter.mutedMemberState = TpCenter.mutedMemberState.let {
        if (initial) {
          // An empty first page becomes the single key "id_empty" with an empty data map.
          if (t.isEmpty())
            it.copy(page = 1, listOf("id_empty"), emptyMap())
          else
            it.copy(page = 1,
              list = Paging2.appendData(
                data = emptyList(),
                newData = t
              ) { it.memberId.toString() },
              data = emptyMap<String, ApplyListInfo>()
                .plus(t.map { it.memberId.toString() to it }))
        } else {
          // An empty later page keeps the page number and data and passes the key list through
          // Paging2.queryOver. For example, page 2 with an empty batch stays at 2, while a
          // non-empty batch moves it to 3.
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

      TpCenter.mutedMemberDataSource?.invalidate()
    }
  }

  override fun onFailure(e: Throwable) {
    if (initial) {
      super.onFailure(e)
    }

    if (initial) {
      TpCenter.loadingMutedMember.value = LoadStatus.FAILURE
    }

    Util.runOnWorkThread {
      TpCenter.mutedMemberState = TpCenter.mutedMemberState.let {
        // Only the page and list are reset here. The data map keeps its earlier entries.
        if (initial) it.copy(page = 1, list = listOf("id_empty"))
        else it.copy(list = Paging2.queryOver(it.list))
      }
      TpCenter.mutedMemberDataSource?.invalidate()
    }
  }

}
