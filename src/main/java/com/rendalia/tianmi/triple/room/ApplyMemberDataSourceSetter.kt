/*
 * Stores the given data source in TpCenter.applyMemberDataSource, overwriting any earlier
 * reference.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource

object ApplyMemberDataSourceSetter : (XPageKeyedDataSource)->Unit {

    override fun invoke(it: XPageKeyedDataSource) {
        TpCenter.applyMemberDataSource = it
    }
}
