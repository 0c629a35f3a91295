/*
 * Sends the wheel request and the ranking request independently, then flattens their results into
 * one cell list served as a PagedList. Each success stores its own part. reduce() rebuilds the
 * rows, replaces cells and invalidates the source. In loading, first tracks the wheel and second
 * tracks the ranking. Each callback writes only its own half and keeps the other.
 */
package com.rendalia.tianmi.main.closefriend.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.BestFriendRankInfo
import com.rendalia.tianmi.bean.BestFriendsRankListInfo
import com.rendalia.tianmi.bean.BestFriendsZpInfo
import com.rendalia.tianmi.main.ItemType
import com.rendalia.tianmi.tools.Util

/**
 * The best-friend sign-in page: a title, the lottery wheel, the ranking title and the ranking
 * (or its empty row). The wheel (game/friendSign/rule) and the ranking (game/friendSign/ranking)
 * load side by side; [loading] holds the state of both.
 */
class BestFriendRankRepository {

    val selfInfo = MutableLiveData<BestFriendsRankListInfo>()
    val ruleContent = MutableLiveData<String>()
    val loading = MutableLiveData(LoadStatus.IDLE to LoadStatus.IDLE)

    private var zpInfo: BestFriendsZpInfo? = null
    internal var rankList: List<BestFriendRankInfo> = emptyList()
    private var cells: List<Cell> = emptyList()
    private var dataSource: XPageKeyedDataSource? = null

    /**
     * All rows are held in cells. Each load only slices that list.
     */
    private val dataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { cells.size },
            load = { start, count -> Paging2.safelySubList(cells, start, start + count) },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { }
    )

    fun getDataList(): LiveData<PagedList<Cell>> = dataList

    fun request() {
        // Both halves are set to LOADING before either request goes out, so a callback copying the
        // other half never sees an earlier result.
        loading.value = LoadStatus.LOADING to LoadStatus.LOADING
        getApi2().gameFriendSignRule(object : ApiRespListener<BestFriendsZpInfo>() {
            override fun onSuccess(t: BestFriendsZpInfo) {
                zpInfo = t
                t.ruleContent?.let { ruleContent.value = it }
                reduce()
                // Only the wheel half changes. The ranking half is kept, or becomes IDLE if the
                // value is null.
                loading.value = LoadStatus.SUCCESS to (loading.value?.second ?: LoadStatus.IDLE)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE to (loading.value?.second ?: LoadStatus.IDLE)
            }
        })
        getApi2().gameFriendSignRanking(object : ApiRespListener<BestFriendsRankListInfo>() {
            override fun onSuccess(t: BestFriendsRankListInfo) {
                selfInfo.value = t
                RankListUpdate(this@BestFriendRankRepository, t).invoke()
                // Only the ranking half changes; the wheel half is kept.
                loading.value = (loading.value?.first ?: LoadStatus.IDLE) to LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.value = (loading.value?.first ?: LoadStatus.IDLE) to LoadStatus.FAILURE
            }
        })
    }

    /**
     * Rebuilds the rows from the wheel and the ranking and shows them.
     */
    fun reduce() {
        val list = mutableListOf<Cell>()
        // Fixed ids keep each row's identity stable across rebuilds. Ranked rows are keyed by
        // their ranking, e.g. "rank4".
        list.add(Cell(ItemType.bestFriendText1, "text1"))
        // The wheel row is left out until the rule request has succeeded.
        zpInfo?.let { list.add(Cell(ItemType.bestFriendZp, "zp", it)) }
        list.add(Cell(ItemType.bestFriendText2, "text2"))
        if (rankList.isEmpty()) {
            list.add(Cell(ItemType.bestFriendRankEmpty, "rankEmpty"))
        } else {
            rankList.forEach { list.add(Cell(ItemType.bestFriendRank, "rank${it.ranking}", it)) }
        }
        // cells is replaced and the source invalidated on the UI thread, whichever thread called
        // reduce.
        Util.runOnUIThread {
            cells = list
            dataSource?.invalidate()
        }
    }
}
