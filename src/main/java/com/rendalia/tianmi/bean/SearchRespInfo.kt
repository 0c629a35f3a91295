package com.rendalia.tianmi.bean

/**
 * One page of member/search results.
 */
data class SearchRespInfo(
    val content: List<SearchInfo>? = null,
)
