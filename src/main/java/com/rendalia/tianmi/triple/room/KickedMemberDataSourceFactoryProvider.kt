/*
 * Builds the kicked-member paging factory from the list-size provider, the page mapper that turns
 * slices of ids into cells, and a setter that records the data source in TpCenter.
 */
package com.rendalia.tianmi.triple.room

import androidx.paging.DataSource

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object KickedMemberDataSourceFactoryProvider : () -> DataSource.Factory<Int, Cell> {

    override fun invoke(): DataSource.Factory<Int, Cell> {
        return Paging2.providePagedListDataSourceFactory(KickedMemberCountProvider, KickedMemberPageMapper, KickedMemberDataSourceSetter)
    }
}
