package com.rendalia.tianmi.bean

/**
 * Video engine settings from the server; the four capture values are only used together.
 */
data class ZegoConfigsInfo(
    val zegoCaptureHeight: Int? = null,
    val zegoCaptureWidth: Int? = null,
    val zegoBitrate: Int? = null,
    val zegoFps: Int? = null,
    val zegoAppIdStr: Long? = null,
    val zegoSignStr: String? = null,
)
