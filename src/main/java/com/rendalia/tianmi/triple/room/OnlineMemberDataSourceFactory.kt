/*
 * Builds the paging DataSource.Factory for the online-member list from OnlineMemberCount,
 * OnlineMemberCells and OnlineMemberDataSourceSetter, so counts and pages read
 * TpCenter.onlineMemberState.
 */
package com.rendalia.tianmi.triple.room

import androidx.paging.DataSource

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object OnlineMemberDataSourceFactory : ()-> DataSource.Factory<Int, Cell> {

    override fun invoke(): DataSource.Factory<Int, Cell> {
        return Paging2.providePagedListDataSourceFactory(OnlineMemberCount, OnlineMemberCells, OnlineMemberDataSourceSetter)
    }
}
