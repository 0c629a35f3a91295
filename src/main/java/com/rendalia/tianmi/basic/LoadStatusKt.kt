@file:JvmName("LoadStatusKt")

package com.rendalia.tianmi.basic

/**
 * A null status counts as not refreshing.
 */
val LoadStatus?.isRefreshing
    get() = this?.isLoading ?: false
