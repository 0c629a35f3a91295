package com.rendalia.tianmi.basic.adapters.paging2

/**
 * Snapshot of a paged list: list holds the row ids in display order (sentinel ids such as
 * "id_more_loading" included), data the payload of each id, page the last page loaded.
 * state and error follow the load of lists that are shown at once (see XPageKeyedDataSource.asList).
 */
data class ListState<T>(
    val page: Int = 1,
    val list: List<String> = emptyList(),
    val data: Map<String, T> = emptyMap(),
    val state: Int = IDLE,
    val error: Throwable? = null
) {

    /**
     * Takes a whole list of items at once: each item is keyed by its index, in order.
     */
    fun copy(data: List<T>, state: Int = this.state, error: Throwable? = this.error): ListState<T> {
        val keys = data.indices.map { it.toString() }
        return copy(list = keys, data = LinkedHashMap<String, T>().apply { keys.forEachIndexed { i, key -> put(key, data[i]) } }, state = state, error = error)
    }

    companion object {
        const val IDLE = 0
        const val LOADING_INIT = 1
        const val DONE = 2
    }
}
