package com.rendalia.tianmi.bean

/**
 * The capture settings kept on the device (saved as JSON).
 */
data class ZegoLiveConfigs(
    val captureHeight: Int = 1280,
    val captureWidth: Int = 720,
    val bitrate: Int = 1500,
    val fps: Int = 25,
)
