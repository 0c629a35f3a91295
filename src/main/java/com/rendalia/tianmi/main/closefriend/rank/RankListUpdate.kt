/*
 * Function object that, when invoked, replaces the repository's rank list with the response's
 * entries renumbered from 1 in order, or with an empty list when the response has none, then calls
 * reduce.
 */
package com.rendalia.tianmi.main.closefriend.rank

import com.rendalia.tianmi.bean.BestFriendRankInfo
import com.rendalia.tianmi.bean.BestFriendsRankListInfo

internal class RankListUpdate(
    private val repository: BestFriendRankRepository,
    private val info: BestFriendsRankListInfo,
) : () -> Unit {

    override fun invoke() {
        // Rankings are numbered from 1 in list order
        repository.rankList = info.rankingList?.mapIndexed { index, item: BestFriendRankInfo ->
            item.copy(ranking = index + 1)
        } ?: emptyList()
        // This runs only after rankList has been replaced.
        repository.reduce()
    }

}
