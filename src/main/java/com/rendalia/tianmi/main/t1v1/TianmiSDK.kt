/*
 * The single place that hands out the engine manager, so callers depend only on ILiveSDKManager.
 */
package com.rendalia.tianmi.main.t1v1

import com.rendalia.tianmi.main.live.ILiveSDKManager
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager

/**
 * The app's audio/video engine.
 */
object TianmiSDK {
    fun getLiveSDKManager(): ILiveSDKManager = ZegoLiveSDKManager.instance
}
