/*
 * Handles the reply to ignoring one member's mic application. The loading dialog is dismissed on
 * the main thread in both outcomes. On success, the member is removed from the apply list on a
 * worker thread.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * 忽略成员申请上麦的请求处理
 */
class IgnoreApplyCallback(private val loadingDialog : LoadingDialog, private val memberId : Int?) : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        // 主线程执行
        loadingDialog.dismiss()
        Util.runOnWorkThread {
            // 在工作现场执行
            val removedList = Collections.remove(TpCenter.applyMemberState.list, memberId.toString())
            // An emptied list becomes the single "id_empty" marker, as KickListFailureTask does
            // for a failed first page.
            val newList = if (Paging2.isDataEmpty(removedList)) listOf("id_empty") else removedList
            TpCenter.applyMemberState = TpCenter.applyMemberState.copy(
                list = newList
            )
            TpCenter.applyMemberDataSource?.invalidate()
        }
    }

    override fun onFailure(e: Throwable) {
        // 主线程执行
        super.onFailure(e)
        loadingDialog.dismiss()
    }
}
