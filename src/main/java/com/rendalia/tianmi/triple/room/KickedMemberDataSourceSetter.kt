/*
 * Stores the paging data source it receives in TpCenter.kickedMemberDataSource, replacing any
 * earlier one.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource

object KickedMemberDataSourceSetter : (XPageKeyedDataSource) -> Unit {

    override fun invoke(it: XPageKeyedDataSource) {
        TpCenter.kickedMemberDataSource = it
    }
}
