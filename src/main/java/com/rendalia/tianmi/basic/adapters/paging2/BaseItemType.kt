package com.rendalia.tianmi.basic.adapters.paging2

/**
 * View types of the rows that Paging2 makes itself from the sentinel ids; the types that screens
 * register start at Paging2.itemTypeProvider, above all of these.
 */
object BaseItemType {
    const val emptyPlaceHolder = 1 // "id_empty"
    const val errorPlaceHolder = 2 // "id_error"
    const val loadingPlaceHolder = 3 // "id_more_loading"
    const val noMorePlaceHolder = 4 // "id_no_more"

    /**
     * Rows that XPageKeyedDataSource.asList makes from plain data; SimplePagedListAdapter builds
     * them with its provider.
     */
    const val simpleItem = 5
}
