/*
 * Immutable snapshot of the record list: current page, ordered ids, beans keyed by id, and the
 * load status.
 */
package com.rendalia.tianmi.main.wallet.sweetpearecord

import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean

data class SweetPeaRecordViewDataState(
    val page: Int = 1,
    val idList: List<String> = emptyList(),
    val data: Map<String, WalletDetailRecordBean> = emptyMap(),
    val loading: LoadStatus = LoadStatus.IDLE
)
