/*
 * Builds the paging DataSource.Factory for the apply-member list from ApplyMemberCount,
 * ApplyMemberCells and ApplyMemberDataSourceSetter, so counts and pages read
 * TpCenter.applyMemberState.
 */
package com.rendalia.tianmi.triple.room

import androidx.paging.DataSource

import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object ApplyMemberDataSourceFactory : ()-> DataSource.Factory<Int, Cell> {

    override fun invoke(): DataSource.Factory<Int, Cell> {
        return Paging2.providePagedListDataSourceFactory(ApplyMemberCount, ApplyMemberCells, ApplyMemberDataSourceSetter)
    }
}
