/*
 * Applies a successful page of wallet records to the view model, merging them into its state and
 * keeping the last record's id as the next cursor.
 */
package com.rendalia.tianmi.main.wallet.sweetpearecord

import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean

internal class SweetPeaRecordOnSuccessCallback(
    private val viewModel: SweetPeaRecordViewModel,
    private val initial: Boolean,
    private val list: List<WalletDetailRecordBean>
) : () -> Unit {

    override fun invoke() {
        viewModel.reducingResult(initial, list)
        viewModel.lastId = list.lastOrNull()?.id
    }
}
