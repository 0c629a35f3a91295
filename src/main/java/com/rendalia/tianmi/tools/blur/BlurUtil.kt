package com.rendalia.tianmi.tools.blur

import android.content.Context
import android.graphics.Bitmap

/**
 * A BlurEngine set up for frames of one size: sampleFactor is the percentage of the size that is
 * blurred, blurRadius the blur strength and saturation the colour strength of the result.
 */
class BlurUtil private constructor(
    context: Context,
    width: Int,
    height: Int,
    sampleFactor: Int,
    private val blurRadius: Float,
    saturation: Float
) {

    companion object {
        fun newInstance(context: Context, width: Int, height: Int, sampleFactor: Int, blurRadius: Float, saturation: Float): BlurUtil {
            return BlurUtil(context, width, height, sampleFactor, blurRadius, saturation)
        }
    }

    private val engine = BlurEngine.createEngine(context, 1, saturation).also {
        it.allocationResource(width, height, sampleFactor)
    }

    /**
     * callback gets the blurred frame, or null when it could not be blurred; it runs on the
     * engine's thread.
     */
    fun blurBitmapAsync(bitmap: Bitmap, callback: (Bitmap?) -> Unit) {
        engine.blurBitmapAsync(bitmap, blurRadius, callback)
    }

    fun destroy() {
        engine.releaseAllResources()
    }
}
