package com.rendalia.tianmi.bean.personal

/**
 * The video picked for a new dynamic: its file path, size and duration (ms).
 */
data class DynamicVideoBean(
    val path: String,
    val width: Int,
    val height: Int,
    val duration: Int,
)
