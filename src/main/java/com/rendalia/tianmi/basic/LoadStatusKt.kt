/*
 * Gives a null-safe isLoading check under three names, false for null status.
 */
@file:JvmName("LoadStatusKt")

package com.rendalia.tianmi.basic

val LoadStatus?.isRefreshing
    get() = this?.isLoading ?: false

@JvmName("isRefreshingNow")
fun LoadStatus?.isRefreshing(): Boolean = isRefreshing

@JvmName("isStatusRefreshing")
fun isRefreshing(status: LoadStatus?): Boolean = status.isRefreshing
