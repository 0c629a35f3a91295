/*
 * Returns the shared ZegoLiveSDKManager.instance each time it is invoked.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.main.live.ZegoLiveSDKManager

object LiveSdkManagerProvider : () -> ZegoLiveSDKManager {

    override fun invoke(): ZegoLiveSDKManager {
        return ZegoLiveSDKManager.instance
    }
}
