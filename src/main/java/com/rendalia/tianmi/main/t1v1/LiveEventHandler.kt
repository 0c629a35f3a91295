/*
 * Turns the engine's face count into onFaceCallback with no face area, so subclasses only need to
 * override that one method.
 */
package com.rendalia.tianmi.main.t1v1

import android.graphics.Rect
import com.rendalia.tianmi.main.live.ILiveSDKManager

/**
 * Engine listener of the call checks: face detection results arrive in onFaceCallback.
 */
open class LiveEventHandler : ILiveSDKManager.EventHandler {

    /** rect is the face area when the engine gives one. */
    open fun onFaceCallback(faceCount: Int, rect: Rect?) {}

    override fun onFaceDetectionResult(count: Int) {
        onFaceCallback(count, null)
    }
}
