/*
 * Serves a PageKeyedDataSource either from rows the subclass pages by position or from a single
 * answer of a loader. Without a loader, loadInitial and loadAfter walk forward over loadRange
 * until totalCount is reached. With a loader, the first load's callback waits in pendingInitial
 * until retry supplies all the cells.
 */
package com.rendalia.tianmi.basic.adapters.paging2

import androidx.paging.PageKeyedDataSource

/**
 * Pages an in-memory id list: the key of a page is the position of its first row. Subclasses give
 * the row count and the rows of a range; the owner replaces its state and calls invalidate() to
 * have a new source built over it.
 *
 * A source made by Paging2.providePagedListDataSourceFactory with a Paging2.Loader instead hands
 * its first load to that loader, which answers with retry(cells).
 */
open class XPageKeyedDataSource : PageKeyedDataSource<Int, Cell>() {

    /**
     * When set, the loader's single answer is the whole list, so loadAfter always gives an empty
     * last page.
     */
    internal var loader: Paging2.Loader? = null

    /**
     * It is set and taken under this object's lock, so one callback is answered at most once.
     */
    private var pendingInitial: LoadInitialCallback<Int, Cell>? = null

    open fun totalCount(): Int = 0

    open fun loadRange(start: Int, count: Int): List<Cell> = emptyList()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Cell>) {
        val loader = this.loader
        if (loader != null) {
            synchronized(this) { pendingInitial = callback }
            loader.load(this, Paging2.ExtLoadParam(params.requestedLoadSize, true))
            return
        }
        val total = totalCount()
        // With 50 rows and 20 requested, rows 0 to 19 load and the next key is 20. With 8 rows,
        // all 8 load and the null key ends paging.
        val cells = loadRange(0, minOf(params.requestedLoadSize, total))
        callback.onResult(cells, null, if (cells.isNotEmpty() && cells.size < total) cells.size else null)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Cell>) {
        if (loader != null) {
            callback.onResult(emptyList(), null)
            return
        }
        val start = params.key
        val cells = loadRange(start, params.requestedLoadSize)
        val next = start + cells.size
        // next is the first row not yet loaded; an empty range, or reaching totalCount, ends
        // paging.
        callback.onResult(cells, if (cells.isNotEmpty() && next < totalCount()) next else null)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Cell>) {
        // Keys start at 0 and only grow, so there is nothing before the first page.
        callback.onResult(emptyList(), null)
    }

    /**
     * Shows cells: answers the first load when it still waits for them, else has a new source
     * built, whose first load asks the loader again.
     */
    fun retry(cells: List<Cell>) {
        // Clearing the field while taking it means a second retry cannot answer the same callback
        // twice.
        val callback = synchronized(this) { pendingInitial.also { pendingInitial = null } }
        if (callback != null) {
            callback.onResult(cells, null, null)
        } else {
            invalidate()
        }
    }

    /**
     * Rows of a list shown at once: one BaseItemType.simpleItem row per entry, or when there is
     * none, a loading, error or empty row after state.
     */
    fun <T> asList(data: Map<String, T>, state: ListState<T>): List<Cell> {
        if (data.isNotEmpty()) {
            return data.map { (key, value) -> Cell(BaseItemType.simpleItem, key, value) }
        }
        return when {
            state.state == ListState.LOADING_INIT -> listOf(Cell(BaseItemType.loadingPlaceHolder, "id_more_loading"))
            state.error != null -> listOf(Cell(BaseItemType.errorPlaceHolder, "id_error", state.error))
            state.state == ListState.DONE -> listOf(Cell(BaseItemType.emptyPlaceHolder, "id_empty"))
            else -> emptyList()
        }
    }
}
