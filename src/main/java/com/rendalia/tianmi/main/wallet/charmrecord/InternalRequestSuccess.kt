/*
 * Queued callback that reduces a successful page into the view model, then stores that page's last
 * id as the next cursor.
 */
package com.rendalia.tianmi.main.wallet.charmrecord

import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean

internal class InternalRequestSuccess(
    private val model: CharmRecordViewModel,
    private val initial: Boolean,
    private val dataList: List<WalletDetailRecordBean>
) : () -> Unit {

    override fun invoke() {
        model.reducingResult(initial, dataList)
        model.lastId = dataList.lastOrNull()?.id
    }

}
