/*
 * Loads one ranking list and feeds it to a paged list. request() asks the server for positions 1
 * to 50 and turns the answer into Cell rows with buildCells. It stores them in cells and
 * invalidates the current data source so Paging2 reloads; loading reports the request state. The
 * factory reads cells through the count and load lambdas and hands each new source back through
 * setter, so dataSource must be kept and invalidated after every change of cells.
 */
package com.rendalia.tianmi.main.rank.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.rank.RankListInfo

/**
 * One ranking ([typeId]) over one time range ([rangeId]): the top 50 and the user's own place.
 * [bgUrl] and [bgColor] are the page's look, kept for the list header.
 */
class RankCellViewModel(
    private val typeId: Int,
    private val rangeId: Int,
    val bgUrl: String,
    val bgColor: String,
) : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    /**
     * Replaced as a whole on each answer; the load lambda reads it at load time.
     */
    private var cells: List<Cell> = emptyList()
    /**
     * Null until the factory builds its first source, and until then the invalidate calls do
     * nothing.
     */
    private var dataSource: XPageKeyedDataSource? = null

    val dataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { cells.size },
            load = { start, count -> Paging2.safelySubList(cells, start, start + count) },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { }
    )

    fun request() {
        loading.value = LoadStatus.LOADING
        getApi2().rankingList(typeId, rangeId, 1, 50, object : ApiRespListener<RankListInfo?>() {
            override fun onSuccess(t: RankListInfo?) {
                cells = buildCells(t)
                dataSource?.invalidate()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // A failure keeps any list already shown and puts in the empty row only when
                // nothing has loaded yet.
                if (cells.isEmpty()) {
                    cells = listOf(Cell(RankCellAdapter.itemTypeEmpty, "empty"))
                    dataSource?.invalidate()
                }
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * Example: three users give a top cell and two row cells with ids rank_0_<memberId>, rank_1_…
     * and so on, then a self cell. A ranking of 7 gives the self cell index 6, and a missing
     * ranking gives -1.
     */
    private fun buildCells(info: RankListInfo?): List<Cell> {
        val list = info?.rankingList.orEmpty()
        if (list.isEmpty()) {
            return listOf(Cell(RankCellAdapter.itemTypeEmpty, "empty"))
        }
        val result = mutableListOf<Cell>()
        list.forEachIndexed { index, user ->
            val type = if (index == 0) RankCellAdapter.itemTypeTop else RankCellAdapter.itemTypeRow
            result.add(Cell(type, "rank_${index}_${user.memberId}", RankCellAdapter.Ranked(user, index)))
        }
        info?.let { result.add(Cell(RankCellAdapter.itemTypeSelf, "self", RankCellAdapter.Ranked(it, (it.ranking ?: 0) - 1))) }
        return result
    }
}

class RankCellViewModelFactory(
    private val typeId: Int,
    private val rangeId: Int,
    private val bgUrl: String,
    private val bgColor: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RankCellViewModel(typeId, rangeId, bgUrl, bgColor) as T
}
