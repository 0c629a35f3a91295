/*
 * Handles the reply to accepting an application: the loading dialog closes on both outcomes, and
 * on success the member id is removed from the shared apply list on a worker thread.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class AcceptApplyListener(private val loadingDialog: LoadingDialog, private val memberId: Int?) : ApiRespListener<Any>() {

    override fun onSuccess(t: Any?) {
        loadingDialog.dismiss()
        Util.runOnWorkThread {
            // memberId is turned into a string, so a null id becomes the text "null".
            var data = Collections.remove(TpCenter.applyMemberState.list, memberId.toString())
            if (Paging2.isDataEmpty(data)) data = listOf("id_empty")
            // The state is replaced by a copy before invalidate(), so the rebuilt data source
            // reads the new list.
            TpCenter.applyMemberState = TpCenter.applyMemberState.copy(list = data)
            TpCenter.applyMemberDataSource?.invalidate()
        }
    }

    override fun onFailure(e: Throwable) {
        super.onFailure(e)
        loadingDialog.dismiss()
    }
}
