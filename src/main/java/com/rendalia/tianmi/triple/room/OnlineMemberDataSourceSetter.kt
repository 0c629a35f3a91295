/*
 * Stores the given data source in TpCenter.onlineMemberDataSource, overwriting any earlier
 * reference.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource

object OnlineMemberDataSourceSetter : (XPageKeyedDataSource)->Unit {

    override fun invoke(it: XPageKeyedDataSource) {
        TpCenter.onlineMemberDataSource = it
    }
}
