/*
 * Carries a sweet pea record page reply back into SweetPeaRecordViewModel, with the first-page
 * flag and the record type the request was made for.
 */
package com.rendalia.tianmi.main.wallet.sweetpearecord

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.tools.Util

/**
 * A page is reduced on a work thread, like the request that asked for it; a failure turns into the
 * error row (first page) or ends paging. An answer for a [type] no longer shown is dropped.
 */
internal class SweetPeaRecordRequestListener(
    private val viewModel: SweetPeaRecordViewModel,
    private val initial: Boolean,
    private val type: Int,
) : ApiRespListener<List<WalletDetailRecordBean>>() {

    override fun onSuccess(t: List<WalletDetailRecordBean>) {
        if (type != viewModel.type) return
        // The initial flag travels with the list into SweetPeaRecordOnSuccessCallback, which is
        // what tells the reduction whether this is the first page.
        Util.runOnWorkThread(SweetPeaRecordOnSuccessCallback(viewModel, initial, t))
    }

    override fun onFailure(e: Throwable) {
        if (type != viewModel.type) return
        // This is called directly, not through runOnWorkThread, so the error reduction runs on the
        // thread that delivers onFailure.
        viewModel.reducingError(initial)
    }
}
