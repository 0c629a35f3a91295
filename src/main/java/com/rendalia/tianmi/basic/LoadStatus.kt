package com.rendalia.tianmi.basic

/**
 * State of a request that a screen shows: IDLE before the first request, LOADING while one runs,
 * then SUCCESS or FAILURE.
 */
enum class LoadStatus {
    IDLE,
    LOADING,
    SUCCESS,
    FAILURE;

    val isLoading: Boolean
        get() = this == LOADING
}
