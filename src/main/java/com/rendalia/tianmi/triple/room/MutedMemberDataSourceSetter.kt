/*
 * Stores the paging data source it receives in TpCenter.mutedMemberDataSource, replacing any
 * earlier one.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource

object MutedMemberDataSourceSetter : (XPageKeyedDataSource) -> Unit {

    override fun invoke(it: XPageKeyedDataSource) {
        TpCenter.mutedMemberDataSource = it
    }
}
