package com.rendalia.tianmi.bean.circle

import java.io.Serializable

/**
 * A page of [T] items from the dynamic api.
 */
data class PageResult<T>(
    val list: List<T>? = null,
) : Serializable
