package com.rendalia.tianmi.bean.personal

/**
 * A video file of the device offered by the video picker.
 */
data class VideoChild(
    val path: String,
)
