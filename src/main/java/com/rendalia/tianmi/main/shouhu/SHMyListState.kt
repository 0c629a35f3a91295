/*
 * Immutable paging snapshot: current page starting at 1, ordered ids, an optional top entry and
 * entries keyed by id.
 */
package com.rendalia.tianmi.main.shouhu

import com.rendalia.tianmi.bean.SHListItemInfo

data class SHMyListState(
    val page: Int = 1,
    val list: List<String> = emptyList(),
    val top: SHListItemInfo? = null,
    val data: Map<String, SHListItemInfo> = emptyMap(),
) {

    companion object {
        const val ID_TOP = "top"
    }
}
