package com.rendalia.tianmi.basic.adapters.paging2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

/**
 * Helpers of the paged lists. A list is kept as a ListState: ids in display order plus a map of
 * payloads; sentinel ids mark the rows that are not data:
 * "id_more_loading" (more pages to come, reaching it loads the next), "id_no_more" (last page
 * loaded), "id_empty" (nothing to show) and "id_error" (the first load failed).
 */
class Paging2 {

    /**
     * What a Loader is asked for: the number of rows wanted and whether it is the first load.
     */
    class ExtLoadParam(val requestedLoadSize: Int, val isInitial: Boolean)

    /**
     * Runs once, when the first data source of a factory is built.
     */
    fun interface Initializer {
        fun init()
    }

    /**
     * Answers the first load of a source by calling source.retry with its rows.
     */
    fun interface Loader {
        fun load(source: XPageKeyedDataSource, param: ExtLoadParam)
    }

    companion object {

        const val ID_EMPTY = "id_empty"
        const val ID_ERROR = "id_error"
        const val ID_NO_MORE = "id_no_more"
        const val ID_MORE_LOADING = "id_more_loading"

        private val sentinelIds = setOf(ID_EMPTY, ID_ERROR, ID_NO_MORE, ID_MORE_LOADING)

        private const val PAGE_SIZE = 20

        /**
         * Next free view type; each screen takes its types with itemTypeProvider++.
         */
        var itemTypeProvider = 100

        /**
         * Holder providers by view type, used by BasePagedListAdapter.onCreateViewHolder.
         */
        val itemTypeToViewHolderProvider = HashMap<Int, PagedViewHolderProvider>()

        /**
         * The row of a sentinel id, or null for a data id.
         */
        fun superProcessCell(id: String): Cell? {
            return when (id) {
                ID_EMPTY -> Cell(BaseItemType.emptyPlaceHolder, id)
                ID_ERROR -> Cell(BaseItemType.errorPlaceHolder, id)
                ID_MORE_LOADING -> Cell(BaseItemType.loadingPlaceHolder, id)
                ID_NO_MORE -> Cell(BaseItemType.noMorePlaceHolder, id)
                else -> null
            }
        }

        /**
         * subList with both bounds clamped to the list, so a range past the end gives what exists.
         */
        fun <T> safelySubList(list: List<T>, fromIndex: Int, toIndex: Int): List<T> {
            val from = fromIndex.coerceIn(0, list.size)
            val to = toIndex.coerceIn(from, list.size)
            return list.subList(from, to).toList()
        }

        /**
         * Rows count ids of list from start: sentinel ids become their rows, the others go through
         * mapper.
         */
        fun mapToCell(list: List<String>, start: Int, count: Int, mapper: (String) -> Cell): List<Cell> {
            return safelySubList(list, start, start + count).map { superProcessCell(it) ?: mapper(it) }
        }

        /**
         * True when list holds no data id, only sentinels or nothing.
         */
        fun isDataEmpty(data: List<String>): Boolean = data.all { it in sentinelIds }

        /**
         * Ends the paging of list: the trailing "id_more_loading" becomes "id_no_more"; a list
         * with no data left becomes "id_empty".
         */
        fun queryOver(list: List<String>): List<String> {
            val ids = list.filterNot { it in sentinelIds }
            return if (ids.isEmpty()) listOf(ID_EMPTY) else ids + ID_NO_MORE
        }

        /**
         * Appends the keys of newData that data does not hold yet, and ends with "id_more_loading"
         * so that reaching the end asks for the next page.
         */
        fun <T> appendData(data: List<String>, newData: List<T>, diffKeyMapper: (T) -> String): List<String> {
            val ids = LinkedHashSet<String>(data.filterNot { it in sentinelIds })
            newData.forEach { ids.add(diffKeyMapper(it)) }
            return ids.toList() + ID_MORE_LOADING
        }

        /**
         * Folds one loaded page into state: a first page replaces the list (an empty one shows
         * "id_empty"), a later one is appended (an empty one ends the paging).
         */
        fun <T> reduceOnNext(state: ListState<T>, initial: Boolean, newData: List<T>, diffKeyMapper: (T) -> String): ListState<T> {
            val pairs = newData.map { diffKeyMapper(it) to it }
            return if (initial) {
                if (newData.isEmpty()) {
                    state.copy(page = 1, list = listOf(ID_EMPTY), data = emptyMap())
                } else {
                    state.copy(page = 1, list = appendData(emptyList(), newData, diffKeyMapper), data = pairs.toMap())
                }
            } else {
                if (newData.isEmpty()) {
                    state.copy(list = queryOver(state.list))
                } else {
                    state.copy(page = state.page + 1, list = appendData(state.list, newData, diffKeyMapper), data = state.data + pairs)
                }
            }
        }

        /**
         * Factory of sources over an id list: count gives the number of rows, load the rows of a
         * range, and each new source is handed to setter so that the owner can invalidate it.
         */
        fun providePagedListDataSourceFactory(
            count: () -> Int,
            load: (start: Int, count: Int) -> List<Cell>,
            setter: (XPageKeyedDataSource) -> Unit
        ): DataSource.Factory<Int, Cell> {
            return object : DataSource.Factory<Int, Cell>() {
                override fun create(): DataSource<Int, Cell> {
                    return object : XPageKeyedDataSource() {
                        override fun totalCount(): Int = count()
                        override fun loadRange(start: Int, count: Int): List<Cell> = load(start, count)
                    }.also(setter)
                }
            }
        }

        /**
         * Factory of sources whose rows the loader gives at once; initializer runs before the
         * first source is built.
         */
        fun providePagedListDataSourceFactory(
            initializer: Initializer,
            loader: Loader,
            setter: (XPageKeyedDataSource) -> Unit
        ): DataSource.Factory<Int, Cell> {
            return object : DataSource.Factory<Int, Cell>() {
                private var initialized = false

                override fun create(): DataSource<Int, Cell> {
                    val source = XPageKeyedDataSource().also {
                        it.loader = loader
                        setter(it)
                    }
                    if (!initialized) {
                        initialized = true
                        initializer.init()
                    }
                    return source
                }
            }
        }

        /**
         * The paged list of factory; when the row at the end is "id_more_loading" (as idMapper
         * reads the row's id), loadMore asks for the next page.
         */
        fun toLiveData(
            factory: DataSource.Factory<Int, Cell>,
            idMapper: (Cell) -> Any?,
            loadMore: () -> Unit
        ): LiveData<PagedList<Cell>> {
            val config = PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()
            return LivePagedListBuilder(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<Cell>() {
                    override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                        if (idMapper(itemAtEnd) == ID_MORE_LOADING) {
                            loadMore()
                        }
                    }
                })
                .build()
        }

        /**
         * An adapter made on first use; its listener is dropped when owner is destroyed.
         */
        @JvmName("pagedListAdapterOf")
        fun pagedListAdapter(owner: LifecycleOwner): Lazy<BasePagedListAdapter> = owner.pagedListAdapter()

        fun LifecycleOwner.pagedListAdapter(): Lazy<BasePagedListAdapter> {
            val owner = this
            return lazy {
                BasePagedListAdapter().also { adapter ->
                    owner.lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.lifecycle.removeObserver(this)
                                adapter.setListener(null)
                            }
                        }
                    })
                }
            }
        }
    }
}
